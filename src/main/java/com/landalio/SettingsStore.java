/*
 * Keeps string settings in a map keyed by name; putValue overwrites earlier values and getValues
 * exposes the live map.
 */
package com.landalio;

import java.util.HashMap;

public class SettingsStore {
    private final HashMap<String, String> values = new HashMap<>();

    public HashMap<String, String> getValues() {
        return this.values;
    }

    public void putValue(String key, String value) {
        this.values.put(key, value);
    }
}
