/*
 * Gives the capture screens their texts in the language set by LocaleUtils.updateLocale (screen)
 * and LanguageTTSHelper (voice-over): the table whose name is that language tag answers; with no
 * such table, or no entry in it, the key's name is the text (the tree has no English table).
 */
package com.telletro.locale;

import java.util.ArrayList;
import java.util.List;

public final class LocalizedManager {

    private static List<SupportedLocale<StringKey>> locales = new ArrayList<>();
    private static String language = "en";
    private static String voLanguage = "en";

    private LocalizedManager() {
    }

    public static void resetAllLocales(List<SupportedLocale<StringKey>> customLocales) {
        locales = new ArrayList<>(customLocales);
    }

    public static void setLanguage(String languageTag) {
        language = languageTag;
    }

    public static void setVoLanguage(String languageTag) {
        voLanguage = languageTag;
    }

    public static String getString(StringKey key) {
        return display(key, language);
    }

    public static String getVoString(StringKey key) {
        return display(key, voLanguage);
    }

    private static String display(StringKey key, String languageTag) {
        for (SupportedLocale<StringKey> locale : locales) {
            if (locale.getName().equals(languageTag)) {
                String text = locale.getAdaptedDisplay(key, key.name());
                return text != null ? text : key.name();
            }
        }
        return key.name();
    }
}
