/*
 * Defines window.MelvaVo, which gives the page soft-token OTP, PIN, registration and secure
 * key-value storage calls, each passing its callbacks and arguments straight to the native
 * MelvaVo plugin.
 */
package com.sc.feature_webview.jsbridge.js_content

/**
 * Every method takes the success and error callbacks first and the data arguments after them. Most
 * methods call the native action of the same name. The storage methods are renamed: getValue goes
 * to getSecureString, putValue to putSecureString with [key, value], and removeValue to
 * removeSecureKey. A change on either side must keep these action strings in step.
 */
const val melvaVoHandlerJSContent = """
    window.MelvaVo = {
        generateOTP: function (successCallback, errorCallback, userPin) {
            cordova.exec(successCallback, errorCallback, 'MelvaVo', 'generateOTP', [userPin]);
        },
        generateChallengeResponseOTP: function (successCallback, errorCallback, challengeData) {
            cordova.exec(successCallback, errorCallback, 'MelvaVo', 'generateChallengeResponseOTP', [challengeData]);
        },
        verifyMelvaVoPin: function (successCallback, errorCallback, userPin) {
            cordova.exec(successCallback, errorCallback, 'MelvaVo', 'verifyMelvaVoPin', [userPin]);
        },
        isUserMelvaVoRegistered: function (successCallback, errorCallback) {
            cordova.exec(successCallback, errorCallback, 'MelvaVo', 'isUserMelvaVoRegistered', []);
        },
        deregisterDevice: function (successCallback, errorCallback) {
            cordova.exec(successCallback, errorCallback, 'MelvaVo', 'deregisterDevice', []);
        },
        getValue: function (successCallback, errorCallback, key) {
            cordova.exec(successCallback, errorCallback, 'MelvaVo', 'getSecureString', [key]);
        },
        putValue: function (successCallback, errorCallback, key, value) {
            cordova.exec(successCallback, errorCallback, 'MelvaVo', 'putSecureString', [key, value]);
        },
        removeValue: function (successCallback, errorCallback, key) {
            cordova.exec(successCallback, errorCallback, 'MelvaVo', 'removeSecureKey', [key]);
        },
        clearSecureStorage: function (successCallback, errorCallback) {
            cordova.exec(successCallback, errorCallback, 'MelvaVo', 'clearSecureStorage', []);
        },
    };
    """
