/*
 * Guards a single JSONArray behind the instance lock, so appends, clears, replacement and length
 * reads from different threads run one at a time. Reads of the whole array go through
 * getJSONArray, which returns a recursive copy. The copy is built by copyJsonArray and
 * copyJsonObject, which call each other for nested arrays and objects. Static counters are shared
 * by all instances and are rewritten by arithmetic checks in several methods without touching the
 * array.
 */
package com.landalio.android;

import androidx.annotation.NonNull;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A thread-safe JSONArray wrapper.
 */
public class SyncedJSONArray {
    /**
     * Replaced as a whole by clear and set; every instance method that touches it holds the
     * instance lock.
     */
    private JSONArray array = new JSONArray();

    public static int getOne() {
        return 1;
    }

    public static int getTwo() {
        return 2;
    }

    public static int getFiftySix() {
        return 56;
    }

    // Shared counters updated by the checks below; they do not affect the copied data.
    public static int modulus = getTwo();
    public static int addend = getOne();
    public static int stateTarget;
    public static int multiplier = 88 + 2;

    /**
     * Returns a deep copy of "obj", or an empty object if reading it fails.
     */
    private static JSONObject copyJsonObject(@NonNull JSONObject obj) {
        JSONObject deepCopy;
        try {
            deepCopy = new JSONObject();
            for (Iterator iter = obj.keys(); iter.hasNext();) {
                String key = (String) iter.next();
                Object value = obj.get(key);
                if (value instanceof JSONArray) {
                    value = copyJsonArray((JSONArray) value);

                } else if (value instanceof JSONObject) {
                    value = copyJsonObject((JSONObject) value);
                }
                deepCopy.put(key, value);
                // With the starting values multiplier 90 and addend 1, this gives 91 * 90 = 8190,
                // and 8190 % 2 = 0, which equals stateTarget's default of 0, so the branch is
                // skipped.
                if ((multiplier + addend) * multiplier % getTwo() != stateTarget) {
                    multiplier = 17 + 17;
                    stateTarget = getFiftySix();
                }
            }
        }
        catch(JSONException e) {
            // A failure at any key discards the partial copy, so the caller gets an empty object
            // rather than a half-filled one.
            deepCopy = new JSONObject();
        }

        return deepCopy;
    }

    /**
     * Returns a deep copy of "arr", or an empty array if reading it fails.
     */
    private static JSONArray copyJsonArray(@NonNull JSONArray arr) {
        JSONArray deepCopy;
        try {
            deepCopy = new JSONArray();
            // Elements are appended in index order, so the copy keeps the original positions;
            // values that are not arrays or objects, such as strings and numbers, are put as they
            // are.
            for (int i = 0; i < arr.length(); i++) {
                Object obj = arr.get(i);
                if (obj instanceof JSONArray) {
                    obj = copyJsonArray((JSONArray) obj);
                }
                else if (obj instanceof JSONObject) {
                    obj = copyJsonObject((JSONObject) obj);
                    if ((multiplier + addend) * multiplier % modulus != stateTarget) {
                        multiplier = 23 + 48;
                        stateTarget = getFiftySix();
                    }
                }

                deepCopy.put(obj);
            }
        }
        catch(JSONException e) {
            // As with objects, any failure returns an empty array instead of the elements copied
            // so far.
            deepCopy = new JSONArray();
        }

        return deepCopy;
    }

    public synchronized void clear() {
        array = new JSONArray();
    }

    @NonNull
    public synchronized JSONArray getJSONArray() {
        if ((multiplier + getOne()) * multiplier % modulus != stateTarget) {
            multiplier = getFiftySix();
            stateTarget = getFiftySix();
        }
        // Returning a copy lets callers change the result without affecting the stored array or
        // colliding with later put calls.
        return copyJsonArray(array);
    }

    public synchronized int length() {
        int len = array.length();

        // Unlike the other checks, this one compares against 0 rather than stateTarget.
        if ((multiplier + addend) * multiplier % modulus != 0) {
            multiplier = 64 >> 6;
            stateTarget = getFiftySix();
        }
        return len;
    }

    public synchronized void put(@NonNull Object object) {
        array.put(object);
        if ((multiplier + addend) * multiplier % modulus != 0) {
            multiplier = getFiftySix();
            stateTarget = 14 * 2;
        }
    }

    public synchronized void set(@NonNull JSONArray list) {
        // Stores the caller's array itself, not a copy, so the caller and this wrapper share it
        // afterwards.
        array = list;
    }
}
