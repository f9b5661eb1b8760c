/*
 * Holds process-wide static settings for the card-scan and liveness screens, and starts those
 * screens. Each capture overload picks an activity from the CaptureType, pushes the developer code
 * into Devcode, packs the path, language, timer, scan type and flip-dialog flag into Intent
 * extras, and starts the activity for a result. retrieveCardData and retrieveLivenessData later
 * rebuild typed output objects from the Intent that comes back. All other state sits in static
 * fields that callers set and read through the setters and getters. Settings should be applied
 * before capture is called, and they persist across every later capture in the process until
 * changed.
 */
package com.telletro.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kernal.passportreader.sdk.utils.Devcode;
import com.telletro.callback.VerificationCallback;
import com.telletro.card.model.CardInfo;
import com.telletro.card.model.DataOutput;
import com.telletro.card.model.DataOutput2003;
import com.telletro.card.model.DataOutput2018;
import com.telletro.card.model.DataOutputLiveness;
import com.telletro.card.scan.card2003.Card2003Activity;
import com.telletro.card.scan.card2018.Card2018Activity;
import com.telletro.liveness.LivenessActivity;
import com.telletro.liveness.callback.LivenessCustomViewCallback;
import com.telletro.locale.LocalizedManager;
import com.telletro.locale.StringKey;
import com.telletro.locale.SupportedLocale;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class IntegrateHKIDApi {

    /**
     * Kept so that every capture call can push it into Devcode again. It stays null until
     * setDevCode is called.
     */
    private static String devCode;
    /**
     * Starts true. Each capture copies the current value into the Intent, so a change affects only
     * later launches.
     */
    private static boolean defaultDialog = true;
    private static boolean initializedTts;
    /**
     * Public and without an accessor, so other code reads and writes it directly.
     */
    public static boolean enableVoiceOver = true;
    private static boolean fullScreen;
    /**
     * Starts true, unlike the other feature flags, which start false.
     */
    private static boolean enableBase64Encoding = true;
    private static String frameworkVersion;
    /**
     * Held in seconds and zero by default. The setter ignores negative values, and
     * getNoCardDetectedInMillisecond scales the value by 1000.
     */
    private static int noCardDetectedInSecond;
    private static int startColor = Color.WHITE;
    private static int scanColor = 0xFFFFA500;
    private static int completeColor = Color.GREEN;
    private static int livenessStartColor = Color.WHITE;
    private static int livenessDetectingColor = Color.GREEN;
    /**
     * Null until set. The setter stores the caller's list reference and the getter returns that
     * same reference.
     */
    private static ArrayList<Integer> countdownResId;
    private static ArrayList<Integer> livenessResId;
    private static int bubbleInside = 0xFF00FF00;   // Green bubble
    private static int bubbleOutside = 0xFFFF4C4C;   // Red bubble
    private static int bubbleOutRangeFrame = 0xFFFFFFFF; // white
    private static boolean enableBubbleLevel;
    /**
     * Replaced on every launch that builds an Intent. The first capture overload clears it and the
     * other two overloads overwrite it, so a callback lasts only until the next capture.
     */
    private static VerificationCallback verificationCallback;
    /**
     * Defaults to 3. The setter rejects negative values but accepts zero.
     */
    private static int maxCardTotalCaptureCount = 3;
    /**
     * Held in seconds, with -1 as the default. The setter accepts any value, and the getter
     * multiplies by 1000, so an unset value reads as -1000.
     */
    private static int timeoutForShowNoFaceAlert = -1;
    private static Class<?> auditLogReceiverClass;
    private static Class<?> gaReceiverClass;
    /**
     * Stays -1.0F until rejectCardBackgroundLowerEqualThanGrayscale2018 stores a level from 0 to
     * 255.
     */
    private static float backgroundBrightness2018 = -1.0F;
    private static boolean disableChecking;
    private static boolean disableGlareDetection;
    private static boolean enableAbbyyFormat;
    private static boolean enablePrelimCheckOfGender;
    private static boolean enableYearOnlyOfBirthday;
    private static boolean largeEyeCircle;
    private static boolean loggingMode;
    private static boolean rejectCardBackgroundLowerEqualThanGrayscale2018;
    private static boolean showEyeCircle;

    /**
     * The first capture overload clears this and the third replaces it, while the second leaves
     * whatever value it already had.
     */
    private static LivenessCustomViewCallback livenessCustomViewCallback;

    /**
     * Appends ";" and the framework version only when one has been set. setFrameworkVersion stores
     * null for empty input, so in that case the suffix is left off.
     */
    public static String getSdkVersion() {
        return "3.3.2.3" + (!TextUtils.isEmpty(getFrameworkVersion()) ? (";" + getFrameworkVersion()) : "");
    }

    /**
     * Basic launch. An empty or null path is sent as an empty string and an empty or null language
     * as EN. Both stored callbacks are cleared, so a callback given to an earlier capture does not
     * carry over to this one.
     */
    public static void capture(Activity currentActivity, String path, int timerDuration, String displayLanguage, CaptureType type, int requestCode) {
        Intent intent = null;
        // Each ALL variant opens the same activity as its plain counterpart, and only the scan
        // type extra from type.getType() tells them apart. An unlisted type returns before Devcode
        // or either callback is touched.
        switch (type) {
            case CARD2003:
                intent = new Intent(currentActivity, Card2003Activity.class);
                break;
            case CARD2018:
                intent = new Intent(currentActivity, Card2018Activity.class);
                break;
            case LIVENESS:
                intent = new Intent(currentActivity, LivenessActivity.class);
                break;
            case CARD2003ALL:
                intent = new Intent(currentActivity, Card2003Activity.class);
                break;
            case CARD2018ALL:
                intent = new Intent(currentActivity, Card2018Activity.class);
                break;
            default:    // wrong parameter
                return;
        }
        // Applied again on every launch from the static field, so it reflects the most recent
        // setDevCode. If none was set, null is passed.
        Devcode.setDevcode(devCode);
        verificationCallback = null;
        livenessCustomViewCallback = null;
        intent.putExtra("tlk.card.path", TextUtils.isEmpty(path) ? "" : path);
        if (!TextUtils.isEmpty(displayLanguage)) {
            intent.putExtra("com.telletro.card.languageOrLocale", displayLanguage);
        } else {
            intent.putExtra("com.telletro.card.languageOrLocale", "EN");
        }
        intent.putExtra("tlk.card.timerDuration.duration", timerDuration);
        intent.putExtra("tlk.card.scan.type", type.getType());
        intent.putExtra("tlk.card.default.flip.dialog", defaultDialog);
        // The result comes back to currentActivity's onActivityResult with this requestCode. Its
        // Intent can then be passed to retrieveCardData or retrieveLivenessData.
        currentActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same launch as the first overload, with two differences. An empty path becomes Temp/Default
     * instead of an empty string, and the given callback replaces verificationCallback, where null
     * clears it. livenessCustomViewCallback is left as it was.
     */
    public static void capture(Activity currentActivity, @NonNull String path, int timerDuration, @NonNull String displayLanguage, @NonNull CaptureType type, VerificationCallback verificationCallback, int requestCode) {
        Intent intent = null;
        switch (type) {
            case CARD2003:
                intent = new Intent(currentActivity, Card2003Activity.class);
                break;
            case CARD2018:
                intent = new Intent(currentActivity, Card2018Activity.class);
                break;
            case LIVENESS:
                intent = new Intent(currentActivity, LivenessActivity.class);
                break;
            case CARD2003ALL:
                intent = new Intent(currentActivity, Card2003Activity.class);
                break;
            case CARD2018ALL:
                intent = new Intent(currentActivity, Card2018Activity.class);
                break;
            default:    // wrong parameter
                return;
        }
        Devcode.setDevcode(devCode);
        intent.putExtra("tlk.card.path", TextUtils.isEmpty(path) ? "Temp/Default" : path);
        if (!TextUtils.isEmpty(displayLanguage)) {
            intent.putExtra("com.telletro.card.languageOrLocale", displayLanguage);
        } else {
            intent.putExtra("com.telletro.card.languageOrLocale", "EN");
        }
        intent.putExtra("tlk.card.timerDuration.duration", timerDuration);
        intent.putExtra("tlk.card.scan.type", type.getType());
        intent.putExtra("tlk.card.default.flip.dialog", defaultDialog);
        // Stored only after the switch has produced an Intent, so an unlisted type keeps the
        // previous callback.
        IntegrateHKIDApi.verificationCallback = verificationCallback;

        currentActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Like the second overload, but it also stores the liveness view callback. Both callbacks are
     * then exposed through getVerificationCallback and getLivenessCustomViewCallback.
     */
    public static void capture(Activity currentActivity, @NonNull String path, int timerDuration, @NonNull String displayLanguage, @NonNull CaptureType type, VerificationCallback verificationCallback, LivenessCustomViewCallback livenessCustomViewCallback, int requestCode) {
        Intent intent = null;
        switch (type) {
            case CARD2003:
                intent = new Intent(currentActivity, Card2003Activity.class);
                break;
            case CARD2018:
                intent = new Intent(currentActivity, Card2018Activity.class);
                break;
            case LIVENESS:
                intent = new Intent(currentActivity, LivenessActivity.class);
                break;
            case CARD2003ALL:
                intent = new Intent(currentActivity, Card2003Activity.class);
                break;
            case CARD2018ALL:
                intent = new Intent(currentActivity, Card2018Activity.class);
                break;
            default:    // wrong parameter
                return;
        }
        Devcode.setDevcode(devCode);
        intent.putExtra("tlk.card.path", TextUtils.isEmpty(path) ? "Temp/Default" : path);
        if (!TextUtils.isEmpty(displayLanguage)) {
            intent.putExtra("com.telletro.card.languageOrLocale", displayLanguage);
        } else {
            intent.putExtra("com.telletro.card.languageOrLocale", "EN");
        }
        intent.putExtra("tlk.card.timerDuration.duration", timerDuration);
        intent.putExtra("tlk.card.scan.type", type.getType());
        intent.putExtra("tlk.card.default.flip.dialog", defaultDialog);
        IntegrateHKIDApi.verificationCallback = verificationCallback;
        IntegrateHKIDApi.livenessCustomViewCallback = livenessCustomViewCallback;

        currentActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Deletes the path resolved under the app's internal files directory, recursing into
     * directories. Returns false for an empty or null path and true when nothing exists there.
     * Otherwise it returns the result of deleting the top entry, and that delete fails for a
     * directory whose children could not all be removed.
     */
    public static boolean cleanUp(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File f = new File(context.getFilesDir(), path);
        boolean isSuccess = true;
        if(f.exists()){
            isSuccess = deleteRecursive(f.getAbsoluteFile());
        }
        return isSuccess;
    }

    /**
     * Works depth first, because a directory must be empty before File.delete can remove it.
     * Results for the children are ignored, and only this entry's own delete decides the return
     * value.
     */
    private static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);
        return fileOrDirectory.delete();
    }

    /**
     * get startColor, scanColor, completeColor
     * */
    public static int getGuideColor() { return startColor; }
    /**
     * Frame colors keep their field initializer values until setIdCardFrameColor replaces all
     * three.
     */
    public static int getScanColor() { return scanColor; }
    public static int getCompleteColor() { return completeColor; }

    public static int getLivenessStartColor() { return livenessStartColor; }
    public static int getLivenessDetectingColor() { return livenessDetectingColor; }

    /**
     * Returns the stored list reference, or null if it was never set.
     */
    public static ArrayList<Integer> getCountdownResId() {
        return countdownResId;
    }

    public static ArrayList<Integer> getLivenessResId() {
        return livenessResId;
    }

    public static int getBubbleInsideColor() {
        return bubbleInside;
    }

    public static int getBubbleOutsideColor() {
        return bubbleOutside;
    }

    public static int getBubbleOutRangeFrameColor() {
        return bubbleOutRangeFrame;
    }

    /**
     * Rebuilds a typed result from a capture's returned Intent. Returns null when data is null,
     * lacks the card info extra, or carries a card type other than HKID2003 or HKID2018. Each
     * optional extra is copied only when present, so a missing extra leaves that output field
     * untouched instead of setting it to null.
     */
    public static DataOutput retrieveCardData(Intent data) {
        if (data != null && data.hasExtra("com.tlk.card.info")) {
            CardInfo cardInfo = data.getParcelableExtra("com.tlk.card.info");
            switch (cardInfo.getCardType()) {
                case HKID2003:
                    DataOutput2003 dataOutput2003 = new DataOutput2003();
                    dataOutput2003.setCardInfo(cardInfo);
                    // The 2003 result takes three angled card images, plus an optional liveness
                    // file and metadata string.
                    if (data.hasExtra("tlk.card.deg.320")) {
                        dataOutput2003.setCardFileDeg320(data.getStringExtra("tlk.card.deg.320"));
                    }
                    if (data.hasExtra("tlk.card.deg.335")) {
                        dataOutput2003.setCardFileDeg335(data.getStringExtra("tlk.card.deg.335"));
                    }
                    if (data.hasExtra("tlk.card.deg.0")) {
                        dataOutput2003.setCardFileDeg0(data.getStringExtra("tlk.card.deg.0"));
                    }
                    if (data.hasExtra("tlk.card.liveness")) {
                        dataOutput2003.setLiveFile(data.getStringExtra("tlk.card.liveness"));
                    }
                    if (data.hasExtra("tlk.card.metadata")) {
                        dataOutput2003.setMetadata(data.getStringExtra("tlk.card.metadata"));
                    }
                    // Previews are appended in a fixed order: the base key, then .b, then .c. A
                    // missing key is skipped without breaking that order for the others.
                    if (data.hasExtra("com.telletro.card.previewImage")) {
                        dataOutput2003.appendPreview(data.getByteArrayExtra("com.telletro.card.previewImage"));
                    }
                    if (data.hasExtra("com.telletro.card.previewImage.b")) {
                        dataOutput2003.appendPreview(data.getByteArrayExtra("com.telletro.card.previewImage.b"));
                    }
                    if (data.hasExtra("com.telletro.card.previewImage.c")) {
                        dataOutput2003.appendPreview(data.getByteArrayExtra("com.telletro.card.previewImage.c"));
                    }
                    return dataOutput2003;
                case HKID2018:
                    DataOutput2018 dataOutput2018 = new DataOutput2018();
                    dataOutput2018.setCardInfo(cardInfo);

                    // The 2018 result keeps a list of file paths instead of one file per angle. It
                    // takes at most two previews and never reads .c.
                    if (data.hasExtra("tlk.card.paths")) {
                        dataOutput2018.setEncryptedFilePaths(data.getStringArrayListExtra("tlk.card.paths"));
                    }

                    if (data.hasExtra("com.telletro.card.previewImage")) {
                        dataOutput2018.appendPreview(data.getByteArrayExtra("com.telletro.card.previewImage"));
                    }
                    if (data.hasExtra("com.telletro.card.previewImage.b")) {
                        dataOutput2018.appendPreview(data.getByteArrayExtra("com.telletro.card.previewImage.b"));
                    }

                    return dataOutput2018;
                default:
                    break;
            }
        }
        return null;
    }

    /**
     * Returns null when data is null or has no liveness extra. Otherwise the preview is read even
     * when its key is absent, in which case getByteArrayExtra returns null and that null is
     * stored.
     */
    public static DataOutputLiveness retrieveLivenessData(Intent data) {
        if (data != null
                && data.hasExtra("tlk.card.liveness")
                && data.hasExtra("tlk.card.liveness")) {
            DataOutputLiveness dataOutputLiveness = new DataOutputLiveness();
            dataOutputLiveness.setLiveness(data.getStringExtra("tlk.card.liveness"));
            dataOutputLiveness.setPreview(data.getByteArrayExtra("com.telletro.card.previewImage"));
            return dataOutputLiveness;
        } else {
            return null;
        }
    }

    /**
     * Passes the custom locale tables straight to LocalizedManager.resetAllLocales.
     */
    public static void resetLocales(List<SupportedLocale<StringKey>> customLocales) {
        LocalizedManager.resetAllLocales(customLocales);
    }

    public static void setEnableBase64Encoding(boolean enableBase64Encoding) {
        IntegrateHKIDApi.enableBase64Encoding = enableBase64Encoding;
    }

    public static void setFullScreen(boolean fullScreen) {
        IntegrateHKIDApi.fullScreen = fullScreen;
    }

    public static boolean isFullScreen() {
        return fullScreen;
    }

    public static boolean isEnableBase64Encoding() {
        return enableBase64Encoding;
    }

    public static void setFrameworkVersion(String version) {
        // Turns empty strings into null, so getSdkVersion and callers of getFrameworkVersion see a
        // single "unset" value.
        frameworkVersion = TextUtils.isEmpty(version) ? null : version;
    }

    public static void setAuditLogReceiverClass(Class<?> receiver) {
        IntegrateHKIDApi.auditLogReceiverClass = receiver;
    }

    public static Class<?> getAuditLogReceiverClass() {
        return auditLogReceiverClass;
    }

    /**
     * Negative values are ignored and the previous setting stays. Zero is stored.
     */
    public static void setNoCardDetectedInSecond(int second) {
        if (second >= 0) {
            IntegrateHKIDApi.noCardDetectedInSecond = second;
        }
    }

    /**
     * Multiplying by 1000L makes the product a long. For example, 30 seconds gives 30000.
     */
    public static long getNoCardDetectedInMillisecond() {
        return noCardDetectedInSecond * 1000L;
    }

    public static void setGaReceiverClass(Class<?> receiverClass) {
        gaReceiverClass = receiverClass;
    }

    public static Class<?> getGaReceiverClass() {
        try {
            return gaReceiverClass;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getFrameworkVersion() {
        return frameworkVersion;
    }

    /**
     * Colors are ARGB ints as used by android.graphics.Color. All three are replaced together, so
     * pass the current getter values for any color that should stay the same.
     */
    public static void setIdCardFrameColor(int start, int scanning, int complete) {
        startColor = start;
        scanColor = scanning;
        completeColor = complete;
    }

    /**
     * Both liveness circle colors are replaced together.
     */
    public static void setLivenessCircleColor(int start, int detecting) {
        livenessStartColor = start;
        livenessDetectingColor = detecting;
    }

    public static void setDefaultDialog(boolean defaultDialog) {
        IntegrateHKIDApi.defaultDialog = defaultDialog;
    }

    public static boolean isDefaultDialog() {
        return defaultDialog;
    }

    public static void setInitializedTts(boolean tts) {
        initializedTts = tts;
    }

    public static boolean isInitializedTts() {
        return initializedTts;
    }

    /**
     * Stores the code and pushes it into Devcode at once. Each capture later pushes the stored
     * value again.
     */
    public static void setDevCode(String devCode) {
        IntegrateHKIDApi.devCode = devCode;
        Devcode.setDevcode(devCode);
    }

    /**
     * Returns true when a developer code has been stored and false while it is null.
     */
    public static boolean getDevCodeIsNull() {
        return IntegrateHKIDApi.devCode != null;
    }

    public static void setCountdownResId(ArrayList<Integer> countdownResId) {
        IntegrateHKIDApi.countdownResId = countdownResId;
    }

    public static void setLivenessResId(ArrayList<Integer> livenessResId) {
        IntegrateHKIDApi.livenessResId = livenessResId;
    }

    /**
     * Replaces all three bubble colors at once. Their defaults come from the field initializers.
     */
    public static void setBubbleColor(int inside, int outside, int outRangeFrame) {
        bubbleInside = inside;
        bubbleOutside = outside;
        bubbleOutRangeFrame = outRangeFrame;
    }

    public static void setEnableBubbleLevel(boolean enableBubbleLevel) {
        IntegrateHKIDApi.enableBubbleLevel = enableBubbleLevel;
    }

    public static boolean isEnableBubbleLevel() {
        return enableBubbleLevel;
    }

    public static void setLoggingMode(boolean loggingMode) {
        IntegrateHKIDApi.loggingMode = loggingMode;
    }

    public static boolean getLoggingMode() {
        return loggingMode;
    }

    public static VerificationCallback getVerificationCallback() {
        return verificationCallback;
    }

    public static LivenessCustomViewCallback getLivenessCustomViewCallback() {
        return livenessCustomViewCallback;
    }

    /**
     * Negative counts are ignored, and zero is stored as given.
     */
    public static void setMaxCardTotalCaptureCount(int maxCardTotalCaptureCount) {
        if (maxCardTotalCaptureCount >= 0) {
            IntegrateHKIDApi.maxCardTotalCaptureCount = maxCardTotalCaptureCount;
        }
    }

    public static int getMaxCardTotalCaptureCount() {
        return maxCardTotalCaptureCount;
    }

    public static void setLargeEyeCircle(boolean enable) {
        largeEyeCircle = enable;
    }

    public static boolean isLargeEyeCircle() {
        return largeEyeCircle;
    }

    public static void setShowEyeCircle(boolean show) {
        showEyeCircle = show;
    }

    public static boolean isShowEyeCircle() {
        return showEyeCircle;
    }

    public static void setTimeoutForShowNoFaceAlert(int second) {
        timeoutForShowNoFaceAlert = second;
    }

    /**
     * For example, 5 seconds returns 5000, and the default of -1 returns -1000.
     */
    public static long getTimeoutForShowNoFaceAlert() {
        return timeoutForShowNoFaceAlert * 1000L;
    }

    public static boolean isDisableChecking() {
        return disableChecking;
    }

    public static void setDisableChecking(boolean disableChecking) {
        IntegrateHKIDApi.disableChecking = disableChecking;
    }

    public static void setEnableAbbyyFormat(boolean enableAbbyyFormat) {
        IntegrateHKIDApi.enableAbbyyFormat = enableAbbyyFormat;
    }

    public static boolean isEnableAbbyyFormat() {
        return enableAbbyyFormat;
    }

    public static void setDisableGlareDetection(boolean deglareEnabled) {
        IntegrateHKIDApi.disableGlareDetection = deglareEnabled;
    }

    public static boolean isDisableGlareDetection() {
        return disableGlareDetection;
    }

    public static void setEnableYearOnlyOfBirthday(boolean enableYearOnlyOfBirthday) {
        IntegrateHKIDApi.enableYearOnlyOfBirthday = enableYearOnlyOfBirthday;
    }

    public static boolean isEnableYearOnlyOfBirthday() {
        return enableYearOnlyOfBirthday;
    }

    public static void setEnablePrelimCheckOfGender(boolean enablePrelimCheckOfGender) {
        IntegrateHKIDApi.enablePrelimCheckOfGender = enablePrelimCheckOfGender;
    }

    public static boolean isEnablePrelimCheckOfGender() {
        return enablePrelimCheckOfGender;
    }


    /***
     * Sets the grayscale level (0 to 255) of the 2018 card background and enables the rejection.
     * Values outside that range are ignored.
     * **/
    public static void rejectCardBackgroundLowerEqualThanGrayscale2018(int backgroundLightColor) {

        // Both ends of the range are included. For example, 128 stores 128.0F and turns the
        // rejection flag on, while 300 changes neither field.
        if (backgroundLightColor >= 0 && backgroundLightColor <= 255) {

            backgroundBrightness2018 = backgroundLightColor;
            rejectCardBackgroundLowerEqualThanGrayscale2018 = true;
        }
    }

    /**
     * Toggles only the rejection flag. backgroundBrightness2018 keeps its last value, which is
     * still -1.0F if no valid level was ever set.
     */
    public static void setRejectCardBackgroundLowerEqualThanGrayscale2018(boolean valid) {

        rejectCardBackgroundLowerEqualThanGrayscale2018 = valid;

    }

    /**
     * Returns -1.0F until a level from 0 to 255 has been set.
     */
    public static float getBackgroundBrightness2018() {
        return backgroundBrightness2018;
    }

    public static boolean isRejectCardBackgroundLowerEqualThanGrayscale2018() {

        return rejectCardBackgroundLowerEqualThanGrayscale2018;

    }

}
