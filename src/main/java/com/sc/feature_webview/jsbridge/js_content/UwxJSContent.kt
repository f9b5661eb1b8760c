/*
 * Defines window.uwx, which forwards back, quit, sign and complete to the native Uwx plugin.
 */
package com.sc.feature_webview.jsbridge.js_content

/**
 * back, quit and complete pass null callbacks, so the page gets no result from them. sign takes
 * the digest before its callbacks.
 */
const val uwxJSContent = """
    window.uwx = {
        back: function () {
            cordova.exec(null, null, 'Uwx', 'back', []);
        },
        quit: function () {
            cordova.exec(null, null, 'Uwx', 'quit', []);
        },
        sign: function (yourSha256Digit, successCallback, errorCallback) {
            cordova.exec(successCallback, errorCallback, 'Uwx', 'sign', [yourSha256Digit]);
        },
        complete: function (accessToken, destination) {
            cordova.exec(null, null, 'Uwx', 'complete',  [accessToken, destination]);
        },
    };
    """
