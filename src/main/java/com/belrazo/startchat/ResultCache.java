/*
 * Process-wide singleton holding an insertion-ordered map; getInstance creates it lazily with
 * double-checked locking on the class, and clear empties the map and resets the initialized flag.
 */
package com.belrazo.startchat;

import java.util.LinkedHashMap;
import java.util.Map;

public class ResultCache {
    private static volatile ResultCache instance;
    private Map entries = new LinkedHashMap();
    private boolean initialized;

    public static ResultCache getInstance() {
        if (instance == null) {
            synchronized (ResultCache.class) {
                if (instance == null) instance = new ResultCache();
            }
        }
        return instance;
    }

    public void clear() {
        entries.clear();
        initialized = false;
    }
}
