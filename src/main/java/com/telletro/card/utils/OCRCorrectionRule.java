/*
 * Repairs the fields of a CardInfo read by OCR from an identity card, through the single public
 * method correction, which changes the object in place and returns it. correction runs a fixed
 * sequence of private passes: digit-to-letter swaps in the English name, then dictionary lookups
 * that replace known misreadings of surnames, a given name, the card number prefix and the
 * registration year. Next come positional repairs around the bracketed check digit of the card
 * number, and finally per-field stripping of disallowed characters. Each pass reads the values
 * left by the passes before it, so the call order in correction decides the result. The
 * dictionaries are rebuilt from inline comma-separated lines on every call, and nothing is cached
 * or shared between calls.
 */
package com.telletro.card.utils;

import com.google.common.base.CharMatcher;

import android.text.TextUtils;

import com.telletro.card.CardType;
import com.telletro.card.model.CardInfo;
import com.telletro.utils.IntegrateHKIDApi;

import java.util.HashMap;
import java.util.Map;


public class OCRCorrectionRule {

    private static final boolean DEBUG_MODE = false;

    /**
     * Field-type codes passed to removeAllSpecialChar to choose which characters a field may keep;
     * any other code leaves the value only trimmed.
     */
    private static final int IDCARD_VALIDATION = 100;
    private static final int IDCARD_CARD_HOLDER_NAME = 101;
    private static final int IDCARD_CHINESE_COMMERCIAL_CODE = 102;
    private static final int IDCARD_DATE_OF_BIRTH = 103;
    private static final int IDCARD_GENDER = 104;
    private static final int IDCARD_SYMBOL = 105;
    private static final int IDCARD_FIRST_REG_DATE = 106;
    private static final int IDCARD_REG_DATE = 107;
    private static final int IDCARD_HKID_CARD_NUMBER = 108;

    /**
     * Builds a map from one character to one character out of the escaped lines below, one
     * 'wrong,right' pair per line, splitting first on newline and then on comma. No value is also
     * a key, so keywordAutoCorrectInChiSurname substitutes at most once whatever order the HashMap
     * iterates in.
     */
    private static HashMap<String, String> initKeywordListForChiSurname() {
        HashMap<String, String> dict = new HashMap();
        String fileStr = "\u9663,\u9673\n" +
                "\u966c,\u9673\n" +
                "\u9699,\u9673\n" +
                "\u953a,\u937e\n" +
                "\u69aa,\u694a\n" +
                "\u67b5,\u694a\n" +
                "\u60d5,\u694a\n" +
                "\u8d9f,\u8d99\n" +
                "\u8d8b,\u8d99\n" +
                "\u8d90,\u8d99\n" +
                "\u9118,\u913a\n" +
                "\u9148,\u913a\n" +
                "\u6d17,\u51bc\n" +
                "\u7cf5,\u8449\n" +
                "\u8629,\u8449\n" +
                "\u8616,\u8449\n" +
                "\u8617,\u8449\n" +
                "\u9b3b,\u8b1d\n" +
                "\u8b92,\u8b1d\n" +
                "\u8b9a,\u8b1d\n" +
                "\u9efc,\u8b1d\n" +
                "\u6e20,\u6881\n" +
                "\u7cb1,\u6881\n" +
                "\u95c8,\u95dc\n" +
                "\u911e,\u912d\n" +
                "\u5360,\u53e4\n" +
                "\u513c,\u56b4\n" +
                "\u81ea,\u767d\n" +
                "\u9ec4,\u9ec3\n" +
                "\u7f48,\u8b5a";
        String[] var = fileStr.split("\n");
        for (String s : var) {
            // Only the first two pieces are used, and a line without a comma would make strDic[1]
            // throw, so every entry needs exactly one comma.
            String[] strDic = s.split(",");
            dict.put(strDic[0], strDic[1]);
        }
        return dict;
    }

    /**
     * Maps whole misread English surnames to the intended surname, compared by exact match against
     * the text before the comma. Keys may hold spaces or lowercase letters, as they match raw OCR
     * text. No value is itself a key, so at most one substitution happens even though HashMap
     * order is unspecified. A repeated line only overwrites the key with the same value.
     */
    private static HashMap<String, String> initKeywordListForEngSurname() {
        HashMap<String, String> dict = new HashMap();
        String fileStr = "AW,LAW\n" +
                "CAL,LAI\n" +
                "C AN,CHAN\n" +
                "C E NG,CHEUNG\n" +
                "C EUNG,CHEUNG\n" +
                "CEE,LEE\n" +
                "cHEUN,CHEUN\n" +
                "CHBL,CHOI\n" +
                "CHCL,CHOI\n" +
                "CHDI,CHOI\n" +
                "CHDI,CHOI\n" +
                "CHDJ,CHAN\n" +
                "CHDL,CHOI\n" +
                "CHE NG,CHEUNG\n" +
                "CHEJNG,CHEUNG\n" +
                "CHLU,CHIU\n" +
                "CHOL,CHOI\n" +
                "CHOM,CHOW\n" +
                "CHOMB,CHOW\n" +
                "CHOT,CHOI\n" +
                "CHQW,CHOW\n" +
                "CHSN,CHAN\n" +
                "CHUL,CHUI\n" +
                "CH UNG,CHUNG\n" +
                "C-IU,CHIU\n" +
                "DLNG,DING\n" +
                "EE,LEE\n" +
                "FDK,FOK\n" +
                "FQK,FOK\n" +
                "HQ,HO\n" +
                "HD,HO\n" +
                "HUIL,HUI\n" +
                "HUL,HUI\n" +
                "HULI,HUI\n" +
                "HULL,HUI\n" +
                "HUT,HUI\n" +
                "IAM,LAM\n" +
                "IHAN,CHAN\n" +
                "IHIU,CHIU\n" +
                "KD,KO\n" +
                "KDNG,KONG\n" +
                "KQ,KO\n" +
                "KWK,KWOK\n" +
                "KWNG,KWONG\n" +
                "KWANP,KWAN\n" +
                "KWANy,KWAN\n" +
                "KWCNG,KWONG\n" +
                "KWDK,KWOK\n" +
                "KWQK,KWOK\n" +
                "KWQNG,KWONG\n" +
                "LAL,LAI\n" +
                "LAMP,LAM\n" +
                "LAUP,LAU\n" +
                "LD,LO\n" +
                "LE NG,LEUNG\n" +
                "LEEP,LEE\n" +
                "LEJNG,LEUNG\n" +
                "LEUNGP,LEUNG\n" +
                "LFF,LEE\n" +
                "LIUP,LIU\n" +
                "LL,LI\n" +
                "LLN,LIN\n" +
                "LLU,LIU\n" +
                "LQ,LO\n" +
                "LT,LI\n" +
                "LUII,LUI\n" +
                "LUIP,LUI\n" +
                "LUKP,LUK\n" +
                "LUL,LUI\n" +
                "MCNG,WONG\n" +
                "MDNG,WONG\n" +
                "MONG,WONG\n" +
                "MQNG,WONG\n" +
                "NGAL,NGAI\n" +
                "SC,SO\n" +
                "SD,SO\n" +
                "SLT,SIT\n" +
                "SLU,SIU\n" +
                "SQ,SO\n" +
                "TAL,TAI\n" +
                "TE,TSE\n" +
                "TSIL,TSOI\n" +
                "TSOL,TSOI\n" +
                "TSOT,TSOI\n" +
                "TSQL,TSOI\n" +
                "TSSNG,TSANG\n" +
                "TSUL,TSUI\n" +
                "TSUIL,TSUI\n" +
                "UHEUNG,CHEUNG\n" +
                "WNG,WONG\n" +
                "WDNG,WONG\n" +
                "WGNG,WONG\n" +
                "YFUNG,YEUNG\n" +
                "YLM,YIM\n" +
                "YLP,YIP\n" +
                "YLU,YIU\n";
        // String.split drops trailing empty strings, so the final newline adds no empty entry and
        // no out-of-range strDic[1].
        String[] var = fileStr.split("\n");
        for (String s : var) {
            String[] strDic = s.split(",");
            dict.put(strDic[0], strDic[1]);
        }
        return dict;
    }

    /**
     * Maps a misread two-character prefix of the card number to WX.
     * keywordAutoCorrectInHKIDForSymbolCO consults it only when the symbol is exactly CO.
     */
    private static HashMap<String, String> initKeywordListForIDNumberIfSymbolIsCO() {
        HashMap<String, String> dict = new HashMap();
        String fileStr = "HX,WX\n" +
                "UX,WX\n"+
                "BX,WX\n"+
                "JX,WX\n" +
                "IX,WX\n" +
                "/X,WX\n"+
                "FX,WX\n" +
                "VX,WX";
        String[] var = fileStr.split("\n");
        for (String s : var) {
            String[] strDic = s.split(",");
            dict.put(strDic[0], strDic[1]);
        }
        return dict;
    }

    /**
     * Maps each year from 2010 to 2017 to the year with the same last digit in the 2020s. It is
     * applied as a substring replace on the registration date.
     */
    private static HashMap<String, String> initKeywordListForRegistrationDateInHKID2018() {
        HashMap<String, String> dict = new HashMap();
        String fileStr = "2010,2020\n" +
                "2011,2021\n"+
                "2012,2022\n"+
                "2013,2023\n" +
                "2014,2024\n" +
                "2015,2025\n"+
                "2016,2026\n" +
                "2017,2027";
        String[] var = fileStr.split("\n");
        for (String s : var) {
            String[] strDic = s.split(",");
            dict.put(strDic[0], strDic[1]);
        }
        return dict;
    }

    /**
     * Three misspellings of one given name, with l and t confused, matched case-sensitively
     * anywhere after the comma.
     */
    private static HashMap<String, String> initKeywordListForEngGivenName() {
        HashMap<String, String> dict = new HashMap();
        String fileStr = "Wiltiam,William\n" +
                "Witliam,William\n" +
                "Wittiam,William";
        String[] var = fileStr.split("\n");
        for (String s : var) {
            String[] strDic = s.split(",");
            dict.put(strDic[0], strDic[1]);
        }
        return dict;
    }


    /**
     * Only for CardType.HKID2018: every 201x year substring in the registration date becomes 202x,
     * so '15-06-2016' becomes '15-06-2026'. Replaced text never contains another key, so map order
     * does not matter. Other card types pass through untouched.
     */
    private static CardInfo correctRegistrationDateInHKID2018(CardInfo cardInfo) {
        if(cardInfo.getCardType()==CardType.HKID2018){
            HashMap<String, String> mapKeyword = initKeywordListForRegistrationDateInHKID2018();
            String Regdate = cardInfo.getRegDate();
            for (Map.Entry<String, String> stringStringEntry : mapKeyword.entrySet()) {
                if (Regdate.contains(stringStringEntry.getKey())) {
                    Regdate = Regdate.replace(stringStringEntry.getKey(), stringStringEntry.getValue());
                }
            }
            cardInfo.setRegDate(Regdate);
        }
        return cardInfo;
    }

    // Keyword auto correction
    private static CardInfo keywordAutoCorrectInChiSurname(CardInfo cardInfo) {
        // Uses the English surname to decide how many leading Chinese characters form the surname:
        // two if the text before the comma contains a space, otherwise one. That slice goes
        // through the single-character map, so only a one-character surname can change; a
        // two-character slice is written back as it was. Names without a comma, and Chinese names
        // shorter than the slice, are left alone.
        HashMap<String, String> mapKeyword = initKeywordListForChiSurname();
        String str = "";
        String nameTemp;
        if (cardInfo.getCardHolderName().contains(",")) {
            nameTemp = cardInfo.getCardHolderName().substring(0, cardInfo.getCardHolderName().indexOf(","));
            // For example, 'CHAN, TAI MAN' has no space before the comma, so only the first
            // Chinese character is looked up, while 'AU YEUNG, ...' takes the first two.
            if (nameTemp.contains(" ")) {
                if (cardInfo.getChineseName().length() >= 2) {
                    str = cardInfo.getChineseName().substring(0, 2);
                }
            } else {
                if (cardInfo.getChineseName().length() >= 1) {
                    str = cardInfo.getChineseName().substring(0, 1);
                }
            }
            if (!TextUtils.isEmpty(str)) {
                for (Map.Entry<String, String> stringStringEntry : mapKeyword.entrySet()) {
                    if (str.equals(stringStringEntry.getKey())) {
                        str = stringStringEntry.getValue();
                    }
                }
                if (str.length() == 1) {
                    cardInfo.setChineseName(new StringBuilder(str).append(cardInfo.getChineseName().substring(1)).toString());
                } else {
                    cardInfo.setChineseName(new StringBuilder(str).append(cardInfo.getChineseName().substring(2)).toString());
                }
            }
        }
        return cardInfo;
    }

    /**
     * Replaces the text before the first comma when it exactly matches a known misreading, then
     * rejoins it with the comma and everything after it. For example, 'CHDI, TAI MAN' becomes
     * 'CHOI, TAI MAN', but 'CHDIX, TAI MAN' is kept. This must run before enableAbbyyFormat strips
     * commas, because the comma marks where the surname ends.
     */
    private static CardInfo keywordAutoCorrectInEngSurname(CardInfo cardInfo) {
        //English Name need contains comma case
        if (cardInfo.getCardHolderName().contains(",")) {
            HashMap<String, String> mapKeyword = initKeywordListForEngSurname();
            String str = cardInfo.getCardHolderName().substring(0, cardInfo.getCardHolderName().indexOf(","));
            for (Map.Entry<String, String> stringStringEntry : mapKeyword.entrySet()) {
                if (str.equals(stringStringEntry.getKey())) {
                    str = stringStringEntry.getValue();
                }
            }
            cardInfo.setCardHolderName(new StringBuilder(str).append(cardInfo.getCardHolderName().substring(cardInfo.getCardHolderName().indexOf(","))).toString());
        }
        return cardInfo;
    }

    //Wiltiam
    private static CardInfo keywordAutoCorrectInEngGivenName(CardInfo cardInfo) {
        //English Name need contains comma case
        if (cardInfo.getCardHolderName().contains(",")) {
            // The slice starts at the comma itself, so it reads ', Given Names'. Each misspelling
            // found anywhere in it is replaced case-sensitively, so 'CHAN, Wiltiam' gives 'CHAN,
            // William', and the surname before the comma is kept as it is.
            HashMap<String, String> mapKeyword = initKeywordListForEngGivenName();
            String str = cardInfo.getCardHolderName().substring(cardInfo.getCardHolderName().indexOf(","), cardInfo.getCardHolderName().length());
            for (Map.Entry<String, String> stringStringEntry : mapKeyword.entrySet()) {
                if (str.contains(stringStringEntry.getKey())) {
                    str = str.replace(stringStringEntry.getKey(), stringStringEntry.getValue());
                }
            }
            cardInfo.setCardHolderName(cardInfo.getCardHolderName().substring(0, cardInfo.getCardHolderName().indexOf(",")) + str);
        }
        return cardInfo;
    }

    //IX -> WX
    private static CardInfo keywordAutoCorrectInHKIDForSymbolCO(CardInfo cardInfo) {
        //Case of symbol is 'CO'
        if (cardInfo.getSymbol().equals("CO")) {
            // The match on "CO" is exact and case-sensitive against the raw symbol, because
            // removeSpecialCharInSymbol runs only later.
            HashMap<String, String> mapKeyword = initKeywordListForIDNumberIfSymbolIsCO();
            //Only the first digit wrong in OCR results
            String str;
            // Numbers of three characters or fewer are written back unchanged. Longer ones have
            // their first two characters looked up, so 'IX123456' becomes 'WX123456' while
            // 'AB123456' keeps its prefix.
            if (cardInfo.getHkidCardNumber().length() <= 3) {
                str = cardInfo.getHkidCardNumber();
                cardInfo.setHkidCardNumber(str);
            } else {
                str = cardInfo.getHkidCardNumber().substring(0, 2);
                for (Map.Entry<String, String> stringStringEntry : mapKeyword.entrySet()) {
                    if (str.equals(stringStringEntry.getKey())) {
                        str = stringStringEntry.getValue();
                    }
                }
                cardInfo.setHkidCardNumber(new StringBuilder(str).append(cardInfo.getHkidCardNumber().substring(2)).toString());
            }
        }
        return cardInfo;
    }

    /**
     * Returns null for null input; otherwise it returns the same instance after every pass has
     * updated it in place, and the helpers' return values are ignored. The name digit swaps run
     * before the surname and given-name lookups, so those lookups compare against the
     * digit-swapped text.
     */
    public static CardInfo correction(CardInfo cardInfo) {
        if (cardInfo == null) return null;

        // add algorithm to enhance the accuracy of OCR
        replaceDigitZeroInName(cardInfo);
        replaceDigitOneInName(cardInfo);
        replaceDigitTwoInName(cardInfo);
        replaceDigitFiveInName(cardInfo);
        replaceDigitSixInName(cardInfo);
        replaceDigitSevenInName(cardInfo);
        replaceDigitEightInName(cardInfo);
        replaceNqToNgInLastName(cardInfo);

        // Keyword auto correction
        keywordAutoCorrectInEngSurname(cardInfo);
        // The Chinese surname pass reads the English name after the English surname has been
        // rewritten. A correction such as 'C AN' to 'CHAN' therefore changes whether one or two
        // Chinese characters are taken.
        keywordAutoCorrectInChiSurname(cardInfo);
        keywordAutoCorrectInEngGivenName(cardInfo);
        keywordAutoCorrectInHKIDForSymbolCO(cardInfo);


        // Algorithm to enhance the accuracy of HKID fields
        enableAbbyyFormat(cardInfo);
        correctRegistrationDateInHKID2018(cardInfo);
        // Runs after the HKID2018 year fix, so the year lookup sees the date in its raw layout
        // before the parts are reordered.
        ChangeAbbyyFormatInReg(cardInfo);
        replaceCharInSymbol(cardInfo);
        // These bracket repairs run before spaceInID, so a space inside the number shifts which
        // character they treat as third from last. The check-digit passes below work on the
        // space-free value.
        last3rdSymbolInID_C(cardInfo);
        last3rdSymbolInID_K(cardInfo);
        firstAlphaBetInID(cardInfo);
        spaceInID(cardInfo);
        removeCharIInHKID(cardInfo);
        removeCharUInHKID(cardInfo);
        removeChar7InHKID(cardInfo);
        // All four check-digit passes need a '(' or ')' in the number, which last3rdSymbolInID_C
        // and last3rdSymbolInID_K may just have inserted.
        replaceZWith2InCheckDigitOfHKID(cardInfo);
        replaceOWith0InCheckDigitOfHKID(cardInfo);
        replaceBWith8InCheckDigitOfHKID(cardInfo);
        replaceGWith6InCheckDigitOfHKID(cardInfo);

        // remove all special char in all fields
        removeSpecialCharInName(cardInfo);
        // Stripping comes last so the earlier passes can still rely on commas, brackets and
        // spaces. The name keeps letters, dots, dashes, spaces and commas, and the card number
        // keeps letters, digits and brackets.
        removeSpecialCharInChineseName(cardInfo);
        removeSpecialCharInReg(cardInfo);
        removeSpecialCharInSymbol(cardInfo);
        removeSpecialCharInGender(cardInfo);
        removeSpecialCharInBirthday(cardInfo);
        removeSpecialCharInCommercialCode(cardInfo);
        removeSpecialCharInFirstReg(cardInfo);
        removeSpecialCharInHKID(cardInfo);
        // Gender is reduced to one letter only after stripping, so it works on the F and M letters
        // the filter left.
        reorganizationInGender(cardInfo);

        return cardInfo;
    }

    /**
     * Remove all special char according to the field type
     */
    private static String removeAllSpecialChar(String target, int type) {
        // Every matcher is built on each call, but only the one chosen by type is used. Letters
        // here mean ASCII a-z and A-Z only, so accented or non-Latin characters fall outside every
        // set.
        CharMatcher correctFilter = null;
        //custom the rules to filter
        CharMatcher letterMatcher = CharMatcher.inRange('a', 'z').or(CharMatcher.inRange('A', 'Z'));
        CharMatcher digitMatcher = CharMatcher.digit();
        CharMatcher matcherDot = CharMatcher.anyOf(".");
        CharMatcher matcherComma = CharMatcher.anyOf(",");
        CharMatcher matcherAsterisk = CharMatcher.anyOf("*");
        CharMatcher engNameMatcher = CharMatcher.anyOf(" ");
        CharMatcher DateMatcher = CharMatcher.anyOf("-");
        CharMatcher PasportMatcher = CharMatcher.anyOf("()");
        CharMatcher GenderMatcher = CharMatcher.anyOf("FMfm");
        // Allowed characters by type: the name keeps letters plus dot, dash, space and comma; the
        // three dates keep digits and dash; the commercial code keeps digits and space; gender
        // keeps only F, M, f and m; the card number keeps letters, digits and both brackets; the
        // symbol keeps letters and '*'.
        switch (type) {
            case IDCARD_VALIDATION:
                correctFilter = letterMatcher.or(digitMatcher);
                break;
            case IDCARD_CARD_HOLDER_NAME:
                correctFilter = letterMatcher.or(matcherDot).or(DateMatcher).or(engNameMatcher).or(matcherComma);
                break;
            case IDCARD_DATE_OF_BIRTH:
                correctFilter = digitMatcher.or(DateMatcher);
                break;
            case IDCARD_CHINESE_COMMERCIAL_CODE:
                correctFilter = digitMatcher.or(engNameMatcher);
                break;
            case IDCARD_FIRST_REG_DATE:
                correctFilter = digitMatcher.or(DateMatcher);
                break;
            case IDCARD_REG_DATE:
                correctFilter = digitMatcher.or(DateMatcher);
                break;
            case IDCARD_GENDER:
                correctFilter = GenderMatcher;
                break;
            case IDCARD_HKID_CARD_NUMBER:
                correctFilter = letterMatcher.or(digitMatcher).or(PasportMatcher);
                break;
            case IDCARD_SYMBOL:
                correctFilter = letterMatcher.or(matcherAsterisk);
                break;
        }
        // unknown types are only trimmed
        if (correctFilter == null) {
            return target.trim();
        }
        // The negated filter matches every character outside the allowed set, and removing those
        // leaves only allowed ones. trim then drops the edge spaces that the name and commercial
        // code types would otherwise keep.
        return correctFilter.negate().removeFrom(target).trim();
    }

    private static CardInfo removeSpecialCharInName(CardInfo cardInfo) {
        if (TextUtils.isEmpty(cardInfo.getCardHolderName())) return cardInfo;
        cardInfo.setCardHolderName(removeAllSpecialChar(cardInfo.getCardHolderName(), IDCARD_CARD_HOLDER_NAME));
        return cardInfo;
    }

    private static CardInfo removeSpecialCharInChineseName(CardInfo cardInfo) {
        if (TextUtils.isEmpty(cardInfo.getChineseName())) return cardInfo;
        String chineseName = cardInfo.getChineseName();
        // Keeps only characters in the U+4E00 to U+9FA5 CJK unified ideograph range, dropping
        // spaces, Latin letters, digits and punctuation; a name with none of these becomes empty.
        chineseName = chineseName.replaceAll("[^\\u4e00-\\u9fa5]", "");
        cardInfo.setChineseName(chineseName);
        return cardInfo;
    }

    private static CardInfo removeSpecialCharInCommercialCode(CardInfo cardInfo) {
        if (TextUtils.isEmpty(cardInfo.getChineseCommercialCode())) return cardInfo;
        cardInfo.setChineseCommercialCode(removeAllSpecialChar(cardInfo.getChineseCommercialCode(), IDCARD_CHINESE_COMMERCIAL_CODE));
        return cardInfo;
    }

    private static CardInfo removeSpecialCharInBirthday(CardInfo cardInfo) {
        if (TextUtils.isEmpty(cardInfo.getDateOfBirth())) return cardInfo;
        cardInfo.setDateOfBirth(removeAllSpecialChar(cardInfo.getDateOfBirth(), IDCARD_DATE_OF_BIRTH));
        return cardInfo;
    }

    private static CardInfo removeSpecialCharInFirstReg(CardInfo cardInfo) {
        if (TextUtils.isEmpty(cardInfo.getFirstRegDate())) return cardInfo;
        cardInfo.setFirstRegDate(removeAllSpecialChar(cardInfo.getFirstRegDate(), IDCARD_FIRST_REG_DATE));
        // A four-digit value without a dash gets one inserted after its first two digits, so
        // '1295' becomes '12-95'; other lengths stay as filtered.
        if (!cardInfo.getFirstRegDate().contains("-") && cardInfo.getFirstRegDate().length() == 4) {
            cardInfo.setFirstRegDate(cardInfo.getFirstRegDate().substring(0, 2) + "-" + cardInfo.getFirstRegDate().substring(2, 4));
        }
        return cardInfo;
    }

    private static CardInfo removeSpecialCharInReg(CardInfo cardInfo) {
        if (TextUtils.isEmpty(cardInfo.getRegDate())) return cardInfo;
        cardInfo.setRegDate(removeAllSpecialChar(cardInfo.getRegDate(), IDCARD_REG_DATE));
        return cardInfo;
    }

    private static CardInfo removeSpecialCharInGender(CardInfo cardInfo) {
        if (TextUtils.isEmpty(cardInfo.getSex())) return cardInfo;
        cardInfo.setSex(removeAllSpecialChar(cardInfo.getSex(), IDCARD_GENDER));
        return cardInfo;
    }

    private static CardInfo removeSpecialCharInHKID(CardInfo cardInfo) {
        if (TextUtils.isEmpty(cardInfo.getHkidCardNumber())) return cardInfo;
        cardInfo.setHkidCardNumber(removeAllSpecialChar(cardInfo.getHkidCardNumber(), IDCARD_HKID_CARD_NUMBER));
        return cardInfo;
    }

    private static CardInfo removeSpecialCharInSymbol(CardInfo cardInfo) {
        if (TextUtils.isEmpty(cardInfo.getSymbol())) return cardInfo;
        cardInfo.setSymbol(removeAllSpecialChar(cardInfo.getSymbol(), IDCARD_SYMBOL));
        return cardInfo;
    }

    /**
     * Reorganization of the repeated words in gender OCR Results.
     */
    private static CardInfo reorganizationInGender(CardInfo cardInfo) {
        if (TextUtils.isEmpty(cardInfo.getSex())) return cardInfo;
        //could also write a generic function and pass in "mask" / chars to keep (e.g.  M and F) 
        String imagePath = new StringBuilder(cardInfo.getSex()).reverse().toString();
        String strTemp = "";
        if (imagePath.length() >= 1) {
            for (int i = 0; i < imagePath.length(); i++) {
                if (imagePath.charAt(0) == 'F' || imagePath.charAt(0) == 'f') {
                    strTemp = "F";
                    break;
                } else if (imagePath.charAt(0) == 'M' || imagePath.charAt(0) == 'm') {
                    strTemp = "M";
                    break;
                } else if (imagePath.charAt(i) == 'f' || imagePath.charAt(i) == 'F') {
                    strTemp = "F";
                    break;
                } else if (imagePath.charAt(i) == 'm' || imagePath.charAt(i) == 'M') {
                    strTemp = "M";
                    break;
                } else {
                    strTemp = "" + imagePath.charAt(0);
                }
            }
            cardInfo.setSex(strTemp);
        }

        return cardInfo;
    }

    //Replace char 'I' with '1'
     private static CardInfo removeCharIInHKID(CardInfo cardInfo){
        // Acts only when the number is at least three characters long, ends in ')' and
        // gender.charAt(gender.length()-3) returns '('. Then, if the character just before ')' is 'i' or 'I',
        // every occurrence of that same letter in the whole number becomes '1', not only the check
        // digit, so 'A123456(I)' becomes 'A123456(1)'.
        if(TextUtils.isEmpty(cardInfo.getHkidCardNumber())) return cardInfo;
        String gender = cardInfo.getHkidCardNumber();
        if(gender.length()>=3 && gender.charAt(gender.length()-1) == ')' && gender.charAt(gender.length()-3) == '('){
            if(gender.charAt(gender.length()-2) == 'i'){
                gender = gender.replace('i','1');
            } else if(gender.charAt(gender.length()-2) == 'I'){
                gender = gender.replace('I','1');
            }
            cardInfo.setHkidCardNumber(gender);
        }
        return cardInfo;
    }

    //Replace char 'U' with "14"
    private static CardInfo removeCharUInHKID(CardInfo cardInfo){
        if(TextUtils.isEmpty(cardInfo.getHkidCardNumber())) return cardInfo;
        String gender = cardInfo.getHkidCardNumber();
        // Looks at everything after the first character. If it holds 'U', the number is longer
        // than two characters and the second character from the end is not 'U', each 'U' after the first character
        // becomes the two characters '14', which lengthens the number; a leading U is kept. For
        // example, 'A1U3456(7)' gives 'A1143456(7)'. The value is written back even when
        // unchanged.
        String str = gender.substring(1,gender.length());
        if(str.contains("U") && gender.length()>2 && gender.charAt(gender.length()-2) != 'U'){
            gender = gender.charAt(0)+gender.substring(1,gender.length()).replaceAll("U","14");
        }

        cardInfo.setHkidCardNumber(gender);
        return cardInfo;
    }

     // '7' in first char => 'Z'
    private static CardInfo removeChar7InHKID(CardInfo cardInfo){
        if(TextUtils.isEmpty(cardInfo.getHkidCardNumber())) return cardInfo;
        String gender = cardInfo.getHkidCardNumber();
        // Only the first character is checked, so '7123456(7)' becomes 'Z123456(7)'. This runs
        // after firstAlphaBetInID, which does the same for '6' to 'G'.
        if(gender.length()>=1 && gender.charAt(0) == '7'){
            gender = new StringBuilder("Z").append(gender.substring(1,gender.length())).toString();
            cardInfo.setHkidCardNumber(gender);
        }
        return cardInfo;
    }


    private static CardInfo replaceCharInSymbol(CardInfo cardInfo){
        if(TextUtils.isEmpty(cardInfo.getSymbol())) return cardInfo;
        String symbol = cardInfo.getSymbol();
        // Every 'A2' in the symbol becomes 'AZ'; this runs while the symbol still holds its raw
        // characters.
        if(symbol.contains("A2")){
            symbol = symbol.replace("A2","AZ");
            cardInfo.setSymbol(symbol);
        }
        return cardInfo;
    }

    private static CardInfo last3rdSymbolInID_C(CardInfo cardInfo){
        if(TextUtils.isEmpty(cardInfo.getHkidCardNumber())) return cardInfo;
        int length = cardInfo.getHkidCardNumber().length();
        // When the third-from-last character is c or C, it is dropped and '(' takes its place
        // ahead of the last two, so 'A123456C7)' becomes 'A123456(7)'. Numbers shorter than three
        // characters are skipped.
        if(length>=3){
            char temp = cardInfo.getHkidCardNumber().charAt(length-3);
            if(temp == 'c' || temp == 'C'){
                String str = cardInfo.getHkidCardNumber().substring(0,length-3);
                cardInfo.setHkidCardNumber(str+"("+cardInfo.getHkidCardNumber().substring(length-2,length));
            }
        }
        return cardInfo;
    }

    private static CardInfo last3rdSymbolInID_K(CardInfo cardInfo){
        if(TextUtils.isEmpty(cardInfo.getHkidCardNumber())) return cardInfo;
        int length = cardInfo.getHkidCardNumber().length();
        // A K in that position is read as '1(' run together and replaced by both, making the
        // number one character longer, so 'A12345K7)' becomes 'A123451(7)'.
        if(length>=3){
            char temp = cardInfo.getHkidCardNumber().charAt(length-3);
            if(temp == 'K' || temp == 'k'){
                String str = cardInfo.getHkidCardNumber().substring(0,length-3);
                cardInfo.setHkidCardNumber(str+"1"+"("+cardInfo.getHkidCardNumber().substring(length-2,length));
            }
        }
        return cardInfo;
    }

    // '6' in first char => 'G'
    private static CardInfo firstAlphaBetInID(CardInfo cardInfo){
        if(TextUtils.isEmpty(cardInfo.getHkidCardNumber())) return cardInfo;
        // Only the first character is tested, so '6123456(7)' becomes 'G123456(7)'.
        if(cardInfo.getHkidCardNumber().charAt(0)=='6'){
            cardInfo.setHkidCardNumber(new StringBuilder("G").append(cardInfo.getHkidCardNumber().substring(1,cardInfo.getHkidCardNumber().length())).toString());
        }
        return cardInfo;
    }

    //Remove space
    private static CardInfo spaceInID(CardInfo cardInfo){
        if(TextUtils.isEmpty(cardInfo.getHkidCardNumber())) return cardInfo;
        // Removes only plain space characters; other whitespace is left for
        // removeSpecialCharInHKID.
        if(cardInfo.getHkidCardNumber().contains(" ")){
            cardInfo.setHkidCardNumber(cardInfo.getHkidCardNumber().replace(" ",""));
        }
        return cardInfo;
    }

    // Convert HKID number to upper case
    private static CardInfo upperHKID(CardInfo cardInfo){
        if(TextUtils.isEmpty(cardInfo.getHkidCardNumber())) return cardInfo;
        cardInfo.setHkidCardNumber(cardInfo.getHkidCardNumber().toUpperCase());
        return cardInfo;
    }




    /**
     * The first '0' found triggers a replace of every '0' at once, so later iterations find
     * nothing more. The six methods below follow the same shape with their own pairs (1 to i, 2 to
     * z, 5 to s, 6 to G, 7 to T, 8 to B), and the case of the new letter differs between them.
     */
    private static CardInfo replaceDigitZeroInName(CardInfo cardInfo){
        if(TextUtils.isEmpty(cardInfo.getCardHolderName())) return cardInfo;
        String name = cardInfo.getCardHolderName();
        for(int i = 0;i <name.length();i++){
            if(name.charAt(i) == '0'){
                name = name.replace("0","o");
            }
        }
        cardInfo.setCardHolderName(name);
        return cardInfo;
    }

    private static CardInfo replaceDigitOneInName(CardInfo cardInfo){
        if(TextUtils.isEmpty(cardInfo.getCardHolderName())) return cardInfo;
        String name = cardInfo.getCardHolderName();
        for(int i = 0;i <name.length();i++){
            if(name.charAt(i) == '1'){
                name = name.replace("1","i");
            }
        }
        cardInfo.setCardHolderName(name);
        return cardInfo;
    }

    private static CardInfo replaceDigitTwoInName(CardInfo cardInfo){
        if(TextUtils.isEmpty(cardInfo.getCardHolderName())) return cardInfo;
        String name = cardInfo.getCardHolderName();
        for(int i = 0;i <name.length();i++){
            if(name.charAt(i) == '2'){
                name = name.replace("2","z");
            }
        }
        cardInfo.setCardHolderName(name);
        return cardInfo;
    }


    private static CardInfo replaceDigitFiveInName(CardInfo cardInfo){
        if(TextUtils.isEmpty(cardInfo.getCardHolderName())) return cardInfo;
        String name = cardInfo.getCardHolderName();
        for(int i = 0;i <name.length();i++){
            if(name.charAt(i) == '5'){
                name = name.replace("5","s");
            }
        }
        cardInfo.setCardHolderName(name);
        return cardInfo;
    }

    private static CardInfo replaceDigitSixInName(CardInfo cardInfo){
        if(TextUtils.isEmpty(cardInfo.getCardHolderName())) return cardInfo;
        String name = cardInfo.getCardHolderName();
        for(int i = 0;i <name.length();i++){
            if(name.charAt(i) == '6'){
                name = name.replace("6","G");
            }
        }
        cardInfo.setCardHolderName(name);
        return cardInfo;
    }

    private static CardInfo replaceDigitSevenInName(CardInfo cardInfo){
        if(TextUtils.isEmpty(cardInfo.getCardHolderName())) return cardInfo;
        String name = cardInfo.getCardHolderName();
        for(int i = 0;i <name.length();i++){
            if(name.charAt(i) == '7'){
                name = name.replace("7","T");
            }
        }
        cardInfo.setCardHolderName(name);
        return cardInfo;
    }

    private static CardInfo replaceDigitEightInName(CardInfo cardInfo){
        if(TextUtils.isEmpty(cardInfo.getCardHolderName())) return cardInfo;
        String name = cardInfo.getCardHolderName();
        for(int i = 0;i <name.length();i++){
            if(name.charAt(i) == '8'){
                name = name.replace("8","B");
            }
        }
        cardInfo.setCardHolderName(name);
        return cardInfo;
    }

    private static CardInfo replaceNqToNgInLastName(CardInfo cardInfo){
        if(TextUtils.isEmpty(cardInfo.getCardHolderName())) return cardInfo;
        String name = cardInfo.getCardHolderName();
        // Case-sensitive: only lowercase 'nq' becomes 'ng', anywhere in the whole name, while
        // uppercase 'NQ' is untouched.
        name = name.replaceAll("nq","ng");
        cardInfo.setCardHolderName(name);
        return cardInfo;
    }

    /**
     * Works on the reversed number, so the last '(' and the last 'o' come first. With a '('
     * present, the last lowercase 'o' becomes '0' if it lies after the last '('. Uppercase 'O' is
     * tried only when no lowercase 'o' exists anywhere. For example, 'A123456(O)' reverses to
     * ')O(654321A' with O at index 1 before '(' at index 2, giving 'A123456(0)'.
     */
    private static CardInfo replaceOWith0InCheckDigitOfHKID(CardInfo cardInfo){
        if(TextUtils.isEmpty(cardInfo.getHkidCardNumber())) return cardInfo;
        String regDate = new StringBuilder(cardInfo.getHkidCardNumber()).reverse().toString();
        int temp = -1;
        if(regDate.contains("(")){
            if(regDate.contains("o")){
                temp = regDate.indexOf("o");
                if(temp != -1 && temp<regDate.indexOf("(")){
                    regDate = regDate.replaceFirst("o","0");
                }
            } else if(regDate.contains("O")){
                temp = regDate.indexOf("O");
                if(temp != -1 && temp<regDate.indexOf("(")){
                    regDate = regDate.replaceFirst("O","0");
                }
            }
        } else if(regDate.contains(")")){
            if(regDate.contains("o")){
                temp = regDate.indexOf("o");
                if(temp != -1 && temp-1 == regDate.indexOf(")")){
                    regDate = regDate.replaceFirst("o","0");
                }
            } else if(regDate.contains("O")){
                temp = regDate.indexOf("O");
                if(temp != -1 && temp-1 == regDate.indexOf(")")){
                    regDate = regDate.replaceFirst("O","0");
                }
            }
        }
        // temp stays -1 only when no candidate letter exists; otherwise the value is reversed back
        // and written, possibly unchanged.
        if(temp != -1){
            cardInfo.setHkidCardNumber(new StringBuilder(regDate).reverse().toString());
        }
        return cardInfo;
    }

    /**
     * Same reversed-string scheme as replaceOWith0InCheckDigitOfHKID, for uppercase 'G' only:
     * 'A123456(G)' becomes 'A123456(6)'.
     */
    private static CardInfo replaceGWith6InCheckDigitOfHKID(CardInfo cardInfo){
        if(TextUtils.isEmpty(cardInfo.getHkidCardNumber())) return cardInfo;
        String regDate = new StringBuilder(cardInfo.getHkidCardNumber()).reverse().toString();
        int temp = -1;
        if(regDate.contains("(")){
            if(regDate.contains("G")){
                temp = regDate.indexOf("G");
                if(temp != -1 && temp<regDate.indexOf("(")){
                    regDate = regDate.replaceFirst("G","6");
                }
            }
        } else if(regDate.contains(")")){
            if(regDate.contains("G")){
                temp = regDate.indexOf("G");
                if(temp != -1 && temp-1 == regDate.indexOf(")")){
                    regDate = regDate.replaceFirst("G","6");
                }
            }
        }
        if(temp != -1){
            cardInfo.setHkidCardNumber(new StringBuilder(regDate).reverse().toString());
        }
        return cardInfo;
    }

    /**
     * Same scheme for 'z' first, then 'Z' only when no lowercase z exists. A leading 'Z' made by
     * removeChar7InHKID is never the one replaced while a '(' follows it, because it comes after
     * the '(' in the reversed text.
     */
    private static CardInfo replaceZWith2InCheckDigitOfHKID(CardInfo cardInfo){
        if(TextUtils.isEmpty(cardInfo.getHkidCardNumber())) return cardInfo;
        String regDate = new StringBuilder(cardInfo.getHkidCardNumber()).reverse().toString();
        int temp = -1;
        if(regDate.contains("(")){
            if(regDate.contains("z")){
                temp = regDate.indexOf("z");
                if(temp != -1 && temp<regDate.indexOf("(")){
                    regDate = regDate.replaceFirst("z","2");
                }
            } else if(regDate.contains("Z")){
                temp = regDate.indexOf("Z");
                if(temp != -1 && temp<regDate.indexOf("(")){
                    regDate = regDate.replaceFirst("Z","2");
                }
            }
        } else if(regDate.contains(")")){
            if(regDate.contains("z")){
                temp = regDate.indexOf("z");
                if(temp != -1 && temp-1 == regDate.indexOf(")")){
                    regDate = regDate.replaceFirst("z","2");
                }
            } else if(regDate.contains("Z")){
                temp = regDate.indexOf("Z");
                if(temp != -1 && temp-1 == regDate.indexOf(")")){
                    regDate = regDate.replaceFirst("Z","2");
                }
            }
        }
        if(temp != -1){
            cardInfo.setHkidCardNumber(new StringBuilder(regDate).reverse().toString());
        }
        return cardInfo;
    }

    /**
     * Same scheme for uppercase 'B' only: 'A123456(B)' becomes 'A123456(8)'.
     */
    private static CardInfo replaceBWith8InCheckDigitOfHKID(CardInfo cardInfo){
        if(TextUtils.isEmpty(cardInfo.getHkidCardNumber())) return cardInfo;
        String regDate = new StringBuilder(cardInfo.getHkidCardNumber()).reverse().toString();
        int temp = -1;
        if(regDate.contains("(")){
            if(regDate.contains("B")){
                temp = regDate.indexOf("B");
                if(temp != -1 && temp<regDate.indexOf("(")){
                    regDate = regDate.replaceFirst("B","8");
                }
            }
        } else if(regDate.contains(")")){
            if(regDate.contains("B")){
                temp = regDate.indexOf("B");
                if(temp != -1 && temp-1 == regDate.indexOf(")")){
                    regDate = regDate.replaceFirst("B","8");
                }
            }
        }
        if(temp != -1){
            cardInfo.setHkidCardNumber(new StringBuilder(regDate).reverse().toString());
        }
        return cardInfo;
    }

    // Algorithm to enhance the decoded reg date format
    private static CardInfo ChangeAbbyyFormatInReg(CardInfo cardInfo) {
        String abbyyEnableFormat = cardInfo.getRegDate();
        // Acts only when the IntegrateHKIDApi flag is on and the date is exactly ten characters.
        // The first two characters are dropped and the three dash-separated parts are reversed, so
        // '2020-01-15' gives '20-01-15' and then '15-01-20'. Any other value, including null, is
        // written back unchanged.
        if (IntegrateHKIDApi.isEnableAbbyyFormat() && !TextUtils.isEmpty(abbyyEnableFormat) && abbyyEnableFormat.length() == 10) {
            String[] dates = abbyyEnableFormat.substring(2).split("-");
            if (dates.length == 3) {
                abbyyEnableFormat = dates[2] + "-" + dates[1] + "-" + dates[0];
            }
        }
        cardInfo.setRegDate(abbyyEnableFormat);
        return cardInfo;
    }

    private static CardInfo enableAbbyyFormat(CardInfo cardInfo) {
        // With the flag on, every comma in the name is removed, so 'CHAN, TAI MAN' becomes 'CHAN
        // TAI MAN'; with it off, the comma survives the final stripping.
        if (TextUtils.isEmpty(cardInfo.getCardHolderName())) return cardInfo;
        // 1.Remove `,` in Name field
        if (IntegrateHKIDApi.isEnableAbbyyFormat()) {
            String nameEnableFormat = cardInfo.getCardHolderName();
            nameEnableFormat = nameEnableFormat.replaceAll(",", "");
            cardInfo.setCardHolderName(nameEnableFormat);
        }
        return cardInfo;
    }



}
