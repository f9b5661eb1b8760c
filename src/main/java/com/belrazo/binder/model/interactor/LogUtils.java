/*
 * Logs hello with from appended, at debug level, under the given tag.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.util.Log;

/**
 * The helper to log message
 */
public final class LogUtils {

    public static void debugLog(String hello, int from, String TAG) {
        Log.d(TAG, hello + from);
    }
}
