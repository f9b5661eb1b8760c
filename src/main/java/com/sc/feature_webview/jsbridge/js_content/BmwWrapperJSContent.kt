/*
 * Holds JavaScript source that defines window.bmwWrapperPlugin, a page-side object. Each of its
 * methods passes five things to cordova.exec: the caller's success and error callbacks, a service
 * name, an action name and an argument array. Most methods target one service and send an empty
 * array. Those that take a url, key, placeholder, content, fileName, feedback or outcomeType put
 * them positionally into the array. Native code sees only these five values, so renaming an action
 * string changes which native action is requested.
 */
package com.sc.feature_webview.jsbridge.js_content

/**
 * Method names on the page object do not always equal the action strings sent: checkCardStatus
 * sends a differently named action, and openBrowser targets another service entirely, passing a
 * single options object that holds the url plus three fixed colour strings. checkStoragePermission
 * calls cordova.exec with no argument array at all. toast reads its values from arguments, so a
 * falsy message becomes an empty string and a falsy duration becomes 0. It reaches native code
 * only when the user agent contains 'Android' or 'Adr', and passes null callbacks, so no callback
 * ever runs.
 */
const val bmwWrapperHandlerJSContent = """
    window.bmwWrapperPlugin = {
        getWrapperVersion: function (success, error) {
            cordova.exec(success, error, 'BMWWrapperPlugin', 'wrapperVersion', []);
        },
        getAppVersion: function (success, error) {
            cordova.exec(success, error, 'BMWWrapperPlugin', 'appVersion', []);
        },
        syncURLArray: function (success, error) {
            cordova.exec(success, error, 'BMWWrapperPlugin', 'syncURLArray', []);
        },
        isDeviceSettingSupport: function (success, error) {
            cordova.exec(success, error, 'BMWWrapperPlugin', 'isDeviceSettingSupport', []);
        },
        openDeviceSetting: function (success, error) {
            cordova.exec(success, error, 'BMWWrapperPlugin', 'openDeviceSetting', []);
        },
        getBundleIdentifier: function (success, error) {
            cordova.exec(success, error, 'BMWWrapperPlugin', 'getBundleIdentifier', []);
        },
        openLinkInBrowser: function (url, success, error) {
            cordova.exec(success, error, 'BMWWrapperPlugin', 'openLinkInBrowser', [url]);
        },
        goToOctopusAppLink: function (success, error) {
            cordova.exec(success, error, 'BMWWrapperPlugin', 'goToOctopusAppLink', []);
        },
        getParameterFromOctopusApp: function (success, error) {
            cordova.exec(success, error, 'BMWWrapperPlugin', 'getParameterFromOctopusApp', []);
        },
        goToIBankLink: function (url, success, error) {
            cordova.exec(success, error, 'BMWWrapperPlugin', 'goToIBankLink', [url]);
        },
        openBrowser: function (url, success, error) {
            var options = {
                url: url,
                toolbarColor: '#0091ea',
                tintColor: '#0091ea',
                controlTintColor: "#0091ea"
            };
            cordova.exec(success, error, "SafariViewController", "show", [options]);
        },
        clearCache: function (success, error) {
            cordova.exec(success, error, 'BMWWrapperPlugin', 'clearCache', []);
        },
        checkCardStatus: function (key, success, error) {
            cordova.exec(success, error, 'BMWWrapperPlugin', 'isCardAddedToAppleWallet', [key]);
        },
        getIdfv: function (success, error) {
            cordova.exec(success, error, 'BMWWrapperPlugin', 'getIdfv', []);
        },
        isDeviceJailbroken: function (success, error) {
            cordova.exec(success, error, 'BMWWrapperPlugin', 'isDeviceJailbroken', []);
        },
        getDeviceName: function (success, error) {
            cordova.exec(success, error, 'BMWWrapperPlugin', 'getDeviceName', []);
        },
        savePDFBase64StrToFile: function (content, fileName, success, error) {
            cordova.exec(success, error, 'BMWWrapperPlugin', 'savePDFBase64StrToFile', [content, fileName]);
        },
        checkStoragePermission: function (success, error) {
            cordova.exec(success, error, 'BMWWrapperPlugin', 'checkStoragePermission');
        },
        toast: function () {
            var msg = arguments[0] || '',
                duration = arguments[1] || 0;
            var ua = window.navigator && window.navigator.userAgent || '';
            if (ua.indexOf('Android') > -1 || ua.indexOf('Adr') > -1) {
                duration = duration || 0;
                cordova.exec(null, null, 'BMWWrapperPlugin', 'toast', [msg, duration]);
            }
        },
        getCustomerOffers:function(placeholder, successCallback, errorCallback){
            cordova.exec(successCallback, errorCallback, 'BMWWrapperPlugin', 'getCustomerOffers', [placeholder]);
        },
        updateImpression:function(feedback, outcomeType, successCallback, errorCallback){
            cordova.exec(successCallback, errorCallback, 'BMWWrapperPlugin', 'updateImpression', [feedback, outcomeType]);
        },
    };
    """
