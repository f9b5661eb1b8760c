/*
 * Turns an error of the model layer into the error a chat-client callback reports. Declared
 * nowhere in the tree; written from its callers. No table of the engine's codes is in the tree, so
 * the code is passed on as it is and the message names the code.
 */
package com.belrazo.sdk.common.impl;

import com.belrazo.meetsdk.SessionError;

public class ErrorCodeUtils {

    public static int convertToSDKErrorCode(int errorCode) {
        return errorCode;
    }

    /** A meeting session's error: its code, passed on the same way. */
    public static int convertToSDKErrorCode(SessionError error) {
        return convertToSDKErrorCode(error.getErrorCode());
    }

    public static String convertToSDKErrorMessage(int errorCode) {
        return String.valueOf(errorCode);
    }
}
