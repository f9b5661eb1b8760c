/*
 * The capture screens' texts for an EkycPromptKey (the app's class; the tree lacked it): the
 * display adapter of TextProviderRegistry whose name is the language answers; the screen texts
 * follow the display language, the spoken ones the voice-over language. Languages come as the
 * short codes SC and TC (anything else is English), mapped by CaptureSession.toLanguageCode. A key the
 * chosen adapter has no text for is answered by the English adapter, then by the key's name.
 */
package app.ekyc.ui;

import com.telletro.ekyc.EkycPromptKey;

public final class LocalizedTextProvider {

    private static String language = "en";
    private static String voiceLanguage = "en";

    private LocalizedTextProvider() {
    }

    private static String display(EkycPromptKey key, String tag) {
        String english = null;
        for (Object item : TextProviderRegistry.adapters) {
            EnumDisplayAdapter adapter = (EnumDisplayAdapter) item;
            String text = adapter.getAdaptedDisplay(key, null);
            if (adapter.getName().equals(tag) && text != null) return text;
            if (adapter.getName().equals("en")) english = text;
        }
        return english != null ? english : key.name();
    }

    /** Sets the display language. */
    public static void setLanguage(String code) {
        language = CaptureSession.toLanguageCode(code);
    }

    public static void setLocale(String code) {
        setLanguage(code);
    }

    public static void load(String code) {
        setLanguage(code);
    }

    /** Sets the voice-over language. */
    public static void setVoiceLanguage(String code) {
        voiceLanguage = CaptureSession.toLanguageCode(code);
    }

    public static void setVoiceOverLanguage(String code) {
        setVoiceLanguage(code);
    }

    /** The text shown on screen. */
    public static String getText(EkycPromptKey key) {
        return display(key, language);
    }

    public static String getString(EkycPromptKey key) {
        return getText(key);
    }

    /** The text spoken by the voice-over. */
    public static String getVoiceText(EkycPromptKey key) {
        return display(key, voiceLanguage);
    }

    public static String getSpeechText(EkycPromptKey key) {
        return getVoiceText(key);
    }

    public static String getSpeech(EkycPromptKey key) {
        return getVoiceText(key);
    }
}
