/*
 * Declares JSON conversions for lists and maps. Both always throw UnsupportedOperationException,
 * so every call fails at runtime, and the message points callers to an API for Android 4.4 and
 * later.
 */
package com.belrazo.util;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonHelper {

    public static JSONArray stringify(List argset) {
        // don't bother implementing this here
        throw new UnsupportedOperationException("Please use API for Android 4.4+");
    }

    private static JSONObject toJsonObject(Map argsoMap) {
        // don't bother implementing this here
        throw new UnsupportedOperationException("Please use API for Android 4.4+");
    }
}
