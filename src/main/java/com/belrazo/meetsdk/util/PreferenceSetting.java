/*
 * The meeting SDK's saved settings: strings read, written and deleted by key (the proxy
 * credentials of MXProxyInfoUtil) in the app's private preferences. Declared nowhere in the tree;
 * written from its callers: MxSessionManager gives it the context first.
 */
package com.belrazo.meetsdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceSetting {

    private static final PreferenceSetting INSTANCE = new PreferenceSetting();

    private SharedPreferences preferences;

    public static PreferenceSetting getInstance() {
        return INSTANCE;
    }

    public void initWithContext(Context context) {
        preferences = context.getApplicationContext()
                .getSharedPreferences(PreferenceSetting.class.getName(), Context.MODE_PRIVATE);
    }

    public String read(String key, String defaultValue) {
        return preferences == null ? defaultValue : preferences.getString(key, defaultValue);
    }

    public void write(String key, String value) {
        if (preferences != null) {
            preferences.edit().putString(key, value).apply();
        }
    }

    public void delete(String key) {
        if (preferences != null) {
            preferences.edit().remove(key).apply();
        }
    }
}
