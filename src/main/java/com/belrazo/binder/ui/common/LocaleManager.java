/*
 * Applies the chat's language to a context. Declared nowhere in the tree; written from its
 * callers: ChatClient sets a new language (and country), the chat activities apply the one set
 * when they attach their base context.
 */
package com.belrazo.binder.ui.common;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class LocaleManager {

    private static Locale locale;

    public static Context setNewLocale(Context context, String language, String country) {
        locale = country == null ? new Locale(language) : new Locale(language, country);
        return setLocale(context);
    }

    public static Context setLocale(Context context) {
        if (locale == null) {
            return context;
        }
        Locale.setDefault(locale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }
}
