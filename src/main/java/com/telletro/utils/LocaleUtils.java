/*
 * Maps the short codes SC, TC and anything else to a Locale and applies it. updateLocale records
 * the code, passes a language tag to LocalizedManager and updates the existing Resources
 * configuration. updateResources instead sets the JVM default locale and returns a new Context
 * created with createConfigurationContext.
 */
package com.telletro.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.telletro.locale.LocalizedManager;

import java.util.Locale;

public class LocaleUtils {

    /**
     * Holds the code exactly as last passed to updateLocale, possibly lowercase. getCurrentLocale
     * upper-cases it when it is read, and gives EN for a null or empty code.
     */
    private static String mCurrentLocale = "EN";

    /**
     * Resets the shared static value, so creating an instance discards any locale set earlier.
     */
    public LocaleUtils() {
        mCurrentLocale = "EN";
    }

    public static String getCurrentLocale() {
        return TextUtils.isEmpty(mCurrentLocale) ? "EN" : mCurrentLocale.toUpperCase();
    }

    public static void updateLocale(Context context, String displayLanguage) {
        mCurrentLocale = displayLanguage;
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale;
        // An empty or null input falls back to EN for the mapping; mCurrentLocale still holds the
        // raw input, which getCurrentLocale also reads as EN.
        String displayLanguage_safe = TextUtils.isEmpty(displayLanguage) ? "EN" : displayLanguage;
        String languageToBeReturned;

        // Matching ignores case: sc gives Locale.CHINA with zh-Hans, tc gives Locale.TAIWAN with
        // zh-Hant, and anything else, such as EN, gives English with en.
        switch (displayLanguage_safe.toUpperCase()) {
            case "SC":
                locale = Locale.CHINA;
                languageToBeReturned = "zh-Hans";
                break;
            case "TC":
                locale = Locale.TAIWAN;
                languageToBeReturned = "zh-Hant";
                break;
            default:
                locale = Locale.ENGLISH;
                languageToBeReturned = "en";
                break;
        }
        LocalizedManager.setLanguage(languageToBeReturned);
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static Context updateResources(Context context, String displayLanguage) {
        Locale locale;

        // Only the exact spellings SC, sc, TC and tc match, so Sc falls through to English. A
        // String switch also requires a non-null value.
        switch (displayLanguage) {
            case "SC":
            case "sc":
                locale = Locale.CHINA;
                break;
            case "TC":
            case "tc":
                locale = Locale.TAIWAN;
                break;
            default:
                locale = Locale.ENGLISH;
                break;
        }

        // Changes the process-wide default Locale for every later Locale.getDefault() call.
        Locale.setDefault(locale);

        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);

        context = context.createConfigurationContext(configuration);

        return context;
    }
}
