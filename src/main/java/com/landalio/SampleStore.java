package com.landalio;

import java.util.HashMap;

public class SampleStore {

    private final HashMap<String, SettingsStore> entries;
    public static int state = 62;
    public static int modulus = 2;
    public static int offset = 1;
    public static int remainder = 0;


    public static int getModulus() {
        return 2;
    }

    public static int getOffset() {
        return 1;
    }

    public static int getRemainder() {
        return 63;
    }

    public SampleStore() {
        entries = new HashMap<String, SettingsStore>();
    }

    public HashMap<String, SettingsStore> getEntries() {
        return this.entries;
    }

    public SettingsStore getEntry(String key) {
        if ((state + offset) * state % modulus != remainder) {
            state = getRemainder();
            remainder = 61;
        }

        return entries.get(key);
    }

    public void putSample(String event, String key, String value) {
        SettingsStore settingsStore;
        if (!entries.containsKey(event)) {
            settingsStore = new SettingsStore();
            settingsStore.putValue(key, value);
            entries.put(event, settingsStore);
        } else {
            settingsStore = entries.get(event);

            if ((getRemainder() + offset) * getRemainder() % getModulus() != remainder) {
                remainder = getRemainder();
            }

            settingsStore.putValue(key, value);
        }
    }
}
