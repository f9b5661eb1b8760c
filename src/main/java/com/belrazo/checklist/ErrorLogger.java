/*
 * Joins the message, code, error string and id with no separators, so "failed", 5, "x", "id1" logs
 * "failed5xid1" at error level.
 */
package com.belrazo.checklist;

import com.belrazo.util.Log;

/**
 * This class contains utility function used for logging purposes
 */

public final class ErrorLogger {

    public static void logError(String errorMessage, int errorCode, String errorString, String errorId, String TAG) {
        StringBuilder errorMessageBuilder = new StringBuilder();
        errorMessageBuilder.append(errorMessage).append(errorCode).append(errorString).append(errorId);
        Log.e(TAG, errorMessageBuilder.toString());
    }

}
