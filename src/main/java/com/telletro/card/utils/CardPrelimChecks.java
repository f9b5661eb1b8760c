/*
 * Runs plausibility checks on extracted card text fields in CardInfo and on the captured card
 * photos, for two card variants. The variants differ mainly in which photos they require and which
 * fixed sample values they reject. isInvalid03Card and isInvalid18Card each run the text-field
 * checks first, then confirm the required photos exist, then run a native template match on each
 * photo, and return true at the first failure. All helpers are stateless statics. The only outside
 * inputs are the gender-check switch in IntegrateHKIDApi and the drawable used as the match
 * template.
 */
package com.telletro.card.utils;

import com.google.common.base.CharMatcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.telletro.card.R;
import com.telletro.card.model.CardContent;
import com.telletro.card.model.CardInfo;
import com.telletro.card.model.RawDataAttribute;
import com.telletro.utils.IntegrateHKIDApi;

import java.util.HashMap;


public class CardPrelimChecks {

    /**
     * The three empty-field checks must come first. Later helpers call contains and length on the
     * results of getHkidCardNumber and getFirstRegDate, which are only known to be non-empty once
     * these checks pass. This order also keeps the costly native image matches until last.
     */
    public static boolean isInvalid03Card(Context context, HashMap<RawDataAttribute, CardContent> cardPhotoMap, CardInfo info) {
        if(TextUtils.isEmpty(info.getHkidCardNumber())) {
            return true;
        }

        if(TextUtils.isEmpty(info.getFirstRegDate())) {
            return true;
        }

        if(TextUtils.isEmpty(info.getDateOfBirth())) {
            return true;
        }

        if(failedInGenderChecking(info)){
            return true;
        }

        // An empty map is rejected outright. Otherwise this variant needs all three front photos:
        // the plain one and the 335 and 320 degree ones.
        if(cardPhotoMap.isEmpty()) {
            return true;
        }

        if(cardPhotoMap.get(RawDataAttribute.CARD_FRONT) == null || cardPhotoMap.get(RawDataAttribute.CARD_FRONT_DEGREE335) == null || cardPhotoMap.get(RawDataAttribute.CARD_FRONT_DEGREE320) == null) {
            return true;
        }

        if(isSampleHkId(info)) {
            return true;
        }

        if(hasInvalidValidatorDigit(info)) {
            return true;
        }

        // The fixed-sample check is specific to this variant. isInvalid18Card uses
        // isSanChiNanCheck, with other name variants and date fragments.
        if(isLeeChiNanCheck(info)) {
            return true;
        }

        if(isInvalidHKIDLength(info)) {
            return true;
        }

        if(isNameInvalidByComparingTheLengthOfNameWithCommercialCode(info)) {
            return true;
        }

        if(isInvalidBirthday(info)) {
            return true;
        }

        if(isInvalidIssueDate(info)) {
            return true;
        }

        if(isInvalidBirthdayLength(info)) {
            return true;
        }

        if(isInvalidIssueDateLength(info)) {
            return true;
        }

        // Each photo is matched separately, and any one failing rejects the card.
        if(failedMatchTemplateChecking(context, cardPhotoMap.get(RawDataAttribute.CARD_FRONT)))
            return true;

        if(failedMatchTemplateChecking(context, cardPhotoMap.get(RawDataAttribute.CARD_FRONT_DEGREE335)))
            return true;

        if(failedMatchTemplateChecking(context, cardPhotoMap.get(RawDataAttribute.CARD_FRONT_DEGREE320)))
            return true;

        return false;
    }

    public static boolean isInvalid18Card(Context context, HashMap<RawDataAttribute, CardContent> cardPhotoMap, CardInfo info) {
        if(TextUtils.isEmpty(info.getHkidCardNumber())) {
            return true;
        }

        if(TextUtils.isEmpty(info.getFirstRegDate())) {
            return true;
        }

        if(TextUtils.isEmpty(info.getDateOfBirth())) {
            return true;
        }

        if(failedInGenderChecking(info)){
            return true;
        }

        if(cardPhotoMap.isEmpty()) {
            return true;
        }

        // This variant needs the back photo with and without flash instead of the three front
        // photos. It matches them with failedMatchTemplateChecking18, which uses its own crop and
        // parameters.
        if(cardPhotoMap.get(RawDataAttribute.CARD_BACK) == null || cardPhotoMap.get(RawDataAttribute.CARD_BACK_FLASH) == null) {
            return true;
        }

        if(isSampleHkId(info)) {
            return true;
        }

        if(hasInvalidValidatorDigit(info)) {
            return true;
        }

        if(isSanChiNanCheck(info)) {
            return true;
        }

        if(isInvalidHKIDLength(info)) {
            return true;
        }

        if(isNameInvalidByComparingTheLengthOfNameWithCommercialCode(info)) {
            return true;
        }

        if(isInvalidBirthday(info)) {
            return true;
        }

        if(isInvalidIssueDate(info)) {
            return true;
        }

        if(isInvalidBirthdayLength(info)) {
            return true;
        }

        if(isInvalidIssueDateLength(info)) {
            return true;
        }

        if(failedMatchTemplateChecking18(context, cardPhotoMap.get(RawDataAttribute.CARD_BACK)))
            return true;

        if(failedMatchTemplateChecking18(context, cardPhotoMap.get(RawDataAttribute.CARD_BACK_FLASH)))
            return true;

        return false;
    }

    /**
     * Applies only when IntegrateHKIDApi enables it. With the switch off, a missing sex field is
     * accepted.
     */
    private static boolean failedInGenderChecking(final CardInfo info) {
        if(IntegrateHKIDApi.isEnablePrelimCheckOfGender()){
            if(info == null || TextUtils.isEmpty(info.getSex())){
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Flags a number whose bracketed part holds E, including forms with one bracket misread. For
     * example, 'A123456(E)' and 'A123456CE)' both return true.
     */
    private static boolean isSampleHkId(final CardInfo info) {
        if (TextUtils.isEmpty(info.getHkidCardNumber())) return true;
        String hkID = info.getHkidCardNumber();

        return hkID.contains("C668668(E)") ||
               hkID.contains("(E)")   ||
               hkID.contains("CE)") ||
               hkID.contains("(E")  ||
               hkID.contains("E)");
    }

    /**
     * Reversing puts the check character at a fixed position from the end. 'A123456(7)' becomes
     * ')7(654321A', so index 1 is '7', a digit, and the result is false (valid). When the closing
     * bracket was read as something else, as in 'A123456(7]', the reversed form still has '(' at
     * index 2, and index 1 is tested the same way. 'A1234567' has no brackets, matches neither
     * branch, and is invalid.
     */
    private static boolean hasInvalidValidatorDigit(final CardInfo info) {
        if (TextUtils.isEmpty(info.getHkidCardNumber())) return true;
        String hkID = info.getHkidCardNumber();
        String id = new StringBuilder(hkID).reverse().toString();

        // the check digit sits just before the closing bracket, or just after the opening one
        if(id.charAt(0) == ')' && id.length() > 1){
            String validator = new StringBuilder("").append(id.charAt(1)).toString();
            // For a one-character validator, the regex matches only a digit, so a digit or the
            // letter A passes and anything else, E included, is invalid.
            return validator.matches(".*[0-9]+.*") == false && validator.equals("A") == false;
        }else if(id.length() > 2 && id.charAt(2) == '('){
            String validator = new StringBuilder("").append(id.charAt(1)).toString();
            return validator.matches(".*[0-9]+.*") == false && validator.equals("A") == false;
        }
        return true;
    }

    /**
     * An empty name counts as a match here, so isLeeChiNanCheck then turns only on the date
     * fragments.
     */
    private static boolean isLeeChiNan(final CardInfo info) {
        return TextUtils.isEmpty(info.getCardHolderName())
                || info.getCardHolderName().contains("LEE, Chi Nan")
                || info.getCardHolderName().contains("LEE. Chi Nan")
                || info.getCardHolderName().contains("LEE Chi Nan")
                || info.getCardHolderName().contains("LEEChi Nan")
                || info.getCardHolderName().contains("LEE ChiNan");
    }

    private static boolean isLeeChiNanCheck(final CardInfo info) {
        // Both groups must hold: the name or the number matches a fixed sample, and one of the two
        // dates contains its fixed fragment. A matching name with other dates passes. Matching
        // uses case-sensitive substring tests.
        return (
                isLeeChiNan(info) || info.getHkidCardNumber().contains("C668668")
        ) && (
                info.getFirstRegDate().contains("01-79") || info.getRegDate().contains("15-09-03")
        );
    }

    private static boolean isSanChiNan(final CardInfo info) {
        return TextUtils.isEmpty(info.getCardHolderName())
                || info.getCardHolderName().contains("SAN, Chi Nan")
                || info.getCardHolderName().contains("SAN. Chi Nan")
                || info.getCardHolderName().contains("SAN Chi Nan")
                || info.getCardHolderName().contains("SANChi Nan")
                || info.getCardHolderName().contains("SAN ChiNan");
    }

    /**
     * Same shape as isLeeChiNanCheck, using the isSanChiNan name variants and a different pair of
     * date fragments.
     */
    private static boolean isSanChiNanCheck(final CardInfo info) {
        return (
                isSanChiNan(info) || info.getHkidCardNumber().contains("C668668")
        ) && (
                info.getFirstRegDate().contains("01-99") || info.getRegDate().contains("15-09-18")
        );
    }

    private static boolean isInvalidHKIDLength(final CardInfo info) {
        if (TextUtils.isEmpty(info.getHkidCardNumber())) return true;
        // keep letters and digits only
        String str = CharMatcher.inRange('a', 'z').or(CharMatcher.inRange('A', 'Z')).or(CharMatcher.digit()).negate().removeFrom(info.getHkidCardNumber());
        // After stripping, only 8 or 9 characters are allowed. 'A123456(7)' leaves 'A1234567' (8,
        // first a letter: valid), while 'A12345(6)' leaves 7 and fails.
        if (str.length() < 8) return true;
        if (str.length() > 9) return true;

        if (str.length() == 8) {
            char charAtFirst = str.charAt(0);
            if ((charAtFirst >= 'a' && charAtFirst <= 'z') || (charAtFirst >= 'A' && charAtFirst <= 'Z')) {
                return false;
            } else {
                return true;
            }
        } else {
            // Nine characters pass when either the first or the second is a letter, so 'AB1234567'
            // and '1B2345678' pass and '123456789' fails.
            char charAtFirst = str.charAt(0);
            char charAtSecond = str.charAt(1);
            if ((charAtFirst >= 'a' && charAtFirst <= 'z') ||
                    (charAtFirst >= 'A' && charAtFirst <= 'Z') ||
                    (charAtSecond >= 'a' && charAtSecond <= 'z') ||
                    (charAtSecond >= 'A' && charAtSecond <= 'Z')) {
                return false;
            } else {
                return true;
            }
        }
    }

    private static int getSpaceCount(final String s) {
        String trimmedS = s.trim();
        int count = 0;
        for (int i = 0; i < trimmedS.length(); i++) {
            if (trimmedS.charAt(i) == ' ') {
                count++;
            }
        }
        return count;
    }

    private static int getHyphenCount(final String s) {
        int count = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == '-') {
                count++;
            }
        }
        return count;
    }

    /**
     * The name, with spaces removed, must be at least (code length % 4) * 2 - 1 characters long. A
     * 14-character code gives 2 * 2 - 1 = 3, so a one- or two-letter name is invalid. A
     * 12-character code gives -1, which no name falls below. A missing name or code skips the
     * check.
     */
    private static boolean isNameInvalidByComparingTheLengthOfNameWithCommercialCode(final CardInfo info) {
        if (TextUtils.isEmpty(info.getCardHolderName())) return false;
        if (TextUtils.isEmpty(info.getChineseCommercialCode())) return false;

        String name = info.getCardHolderName().replace(" ", "");
        int limit = (info.getChineseCommercialCode().length() % 4) * 2 - 1;
        return name.length() >= limit ? false : true;
    }

    private static boolean isBirthdayHasTwoHyphen(final CardInfo info) {
        if (TextUtils.isEmpty(info.getDateOfBirth())) return false;
        int hyphen = getHyphenCount(info.getDateOfBirth());
        return hyphen == 2;
    }

    /**
     * Requires exactly two hyphens, placed so all three parts are non-empty. '01-01-1990' gives
     * index1 = 2 and index2 = 5, a gap of 3, with 5 < 9, so it is valid. '-01-1990' fails on
     * index1 = 0, and '01--1990' fails on a gap of 1.
     */
    private static boolean isInvalidBirthday(final CardInfo info) {
        if (TextUtils.isEmpty(info.getDateOfBirth())) return true;
        if (!isBirthdayHasTwoHyphen(info)) return true;
        int index1 = -1, index2 = -1;
        for (int i = 0; i < info.getDateOfBirth().length(); ++i) {
            char c = info.getDateOfBirth().charAt(i);
            if (c == '-') {
                if (index1 == -1) {
                    index1 = i;
                } else if (index2 == -1) {
                    index2 = i;
                }
            }
        }
        return !(index1 > 0 &&
                index2 - index1 > 1 &&
                index2 < info.getDateOfBirth().length() - 1);
    }

    private static boolean isIssueDateHasOneHyphen(final CardInfo info) {
        if(TextUtils.isEmpty(info.getFirstRegDate())) return false;
        int hyphen = getHyphenCount(info.getFirstRegDate());
        return hyphen == 1;
    }

    /**
     * Requires exactly one hyphen, with at least two characters before it and one after. '01-79'
     * has it at index 2 of 5 and passes; '1-79' fails with index 1.
     */
    private static boolean isInvalidIssueDate(final CardInfo info) {
        if(TextUtils.isEmpty(info.getFirstRegDate())) return true;
        if(!isIssueDateHasOneHyphen(info)) return true;
        int index = info.getFirstRegDate().indexOf("-");
        return !(index > 1 && index < info.getFirstRegDate().length() - 1);
    }

    /**
     * Allows 9 to 11 characters, and '01-01-1990' is 10. This is checked apart from
     * isInvalidBirthday, so a well-formed but short '1-1-1990' (8) still fails here.
     */
    private static boolean isInvalidBirthdayLength(final CardInfo info) {
        if (TextUtils.isEmpty(info.getDateOfBirth())) return true;
        return !(info.getDateOfBirth().length() >= 9 && info.getDateOfBirth().length() <= 11);
    }

    private static boolean isInvalidIssueDateLength(final CardInfo info) {
        if (TextUtils.isEmpty(info.getFirstRegDate())) return true;
        return !(info.getFirstRegDate().length() >= 4 && info.getFirstRegDate().length() <= 6);
    }

    /**
     * Native image matcher, whose true result the callers read as a match. The four int arguments
     * are passed straight through from the callers' locals.
     */
    private static native boolean nMatchTemplateCheck(Bitmap bitmap, Bitmap bitmap2, int val3, int val4, int val5, int val6);

    /**
     * A missing, null-image or recycled photo counts as a failure before any cropping.
     */
    private static boolean failedMatchTemplateChecking(Context context, CardContent content) {
        if(content == null || content.getImage() == null){
            return true;
        }
        if(content.getImage().isRecycled()){
            return true;
        }
        Bitmap originBitmap = content.getImage();

        // Crops x 0 to 89 and y 200 to 347. Bitmap.createBitmap throws IllegalArgumentException
        // unless the photo is at least 90 wide and 348 (200 + 148) tall.
        Bitmap bm1 = Bitmap.createBitmap(originBitmap, 0, 200, 90, 148);
        Bitmap bm2Origin = BitmapFactory.decodeResource(context.getResources(), R.drawable.tlk_tri);

        Bitmap bm2 = Bitmap.createScaledBitmap(bm2Origin, 44, 124, true);

        int corr_len_rate = 20;
        int corr_step_rate = 1;
        int i_tolerance_rate = 50;
        int i_method = 20;

        boolean result = nMatchTemplateCheck(bm1, bm2, corr_len_rate, corr_step_rate, i_tolerance_rate, i_method);
        bm1.recycle();
        bm2.recycle();
        // The native result is inverted: a match means the check did not fail.
        if(result){
            return false;
        }
        return true;
    }

    /**
     * Same steps as failedMatchTemplateChecking, with a different crop, template size and
     * parameters. Unlike the other helpers, this one is public.
     */
    public static boolean failedMatchTemplateChecking18(Context context, CardContent content) {
        if(content == null || content.getImage() == null){
            return true;
        }
        if(content.getImage().isRecycled()){
            return true;
        }
        Bitmap originBitmap = content.getImage();

        // Crops 150 by 320 starting at y 100, so the photo must be at least 150 wide and 420 tall
        // or createBitmap throws.
        Bitmap bm1 = Bitmap.createBitmap(originBitmap, 0, 100, 150, 320);
        Bitmap bm2Origin = BitmapFactory.decodeResource(context.getResources(), R.drawable.tlk_tri);
        Bitmap bm2 = Bitmap.createScaledBitmap(bm2Origin, 49, 138, true);

        int corr_len_rate = 9;
        int corr_step_rate = 80;
        int i_tolerance_rate = 28;
        int i_method = 97;

        boolean result = nMatchTemplateCheck(bm1, bm2, corr_len_rate, corr_step_rate, i_tolerance_rate, i_method);
        bm1.recycle();
        bm2.recycle();
        if(result){
            return false;
        }
        return true;
    }
}
