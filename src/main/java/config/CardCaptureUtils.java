/*
 * The app's settings for card capture (the app's class; the tree lacked it; its callers also
 * named it g90, util and utils.CardCaptureUtils): whether the SDK writes its files Base64
 * encoded, whether the metadata is written in the SDK's debug (Base64) form, and whether glare
 * detection is off (the web bridge turns it back on before each capture).
 */
package config;

public final class CardCaptureUtils {
    public static boolean enableBase64Encoding = true;
    public static boolean encryptionEnabled = false;
    public static boolean disableGlareDetection = false;

    private CardCaptureUtils() {
    }
}
