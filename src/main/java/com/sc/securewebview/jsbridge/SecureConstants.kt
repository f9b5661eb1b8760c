/*
 * Limits of the JavaScript bridge.
 */
package com.sc.securewebview.jsbridge

object SecureConstants {
    /**
     * Longest script sent as a javascript: URL; Chromium refuses URLs over 2 MB (2097152
     * characters), so longer scripts go through evaluateJavascript.
     */
    const val urlMaxCharacterNum = 2097152
}
