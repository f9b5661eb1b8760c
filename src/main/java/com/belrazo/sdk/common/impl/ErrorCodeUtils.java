/*
 * Turns an error of the model layer into the error a chat-client callback reports. Declared
 * nowhere in the tree; written from its callers. No table of the engine's codes is in the tree, so
 * the code is passed on as it is and the message names the code.
 */
package com.belrazo.sdk.common.impl;

public class ErrorCodeUtils {

    public static int convertToSDKErrorCode(int errorCode) {
        return errorCode;
    }

    public static String convertToSDKErrorMessage(int errorCode) {
        return String.valueOf(errorCode);
    }
}
