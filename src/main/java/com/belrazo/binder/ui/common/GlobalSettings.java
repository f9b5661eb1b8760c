/*
 * The chat screens' own settings (vibration, the signature's path, the files' view mode, a chat's
 * unsent draft, the last web-clip address, tips already shown), kept in the app's private
 * preferences under this class's name, as meetsdk's PreferenceSetting keeps the meeting's.
 */
package com.belrazo.binder.ui.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.belrazo.binder.ui.app.ApplicationDelegate;

public final class GlobalSettings {

    private GlobalSettings() {
    }

    private static SharedPreferences prefs() {
        return ApplicationDelegate.getPrefs(GlobalSettings.class.getName(), Context.MODE_PRIVATE);
    }

    public static String read(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static boolean read(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static int read(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static void write(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void write(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void write(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void delete(String key) {
        prefs().edit().remove(key).apply();
    }
}
