/*
 * Defines the SafariViewController object, whose methods forward the page's callbacks to the
 * same-named actions of the native "SafariViewController" service through cordova.exec. The name
 * is assigned without var or window, so outside strict mode it becomes a global. Only show and
 * mayLaunchUrl send data besides packageName, and the other methods send an empty argument list.
 */
package com.sc.feature_webview.jsbridge.js_content

/**
 * isAvailable turns any native error into callback(false), so callers get a result on both paths.
 * show replaces a missing options value with {} and adds animated: true only when the key is
 * absent, which keeps an explicit false. The options object is sent as the single argument.
 */
const val safariViewHandlerJSContent = """
    SafariViewController = {
        isAvailable: function (callback) {
            var errorHandler = function errorHandler(error) {
                callback(false);
            };
            cordova.exec(
                callback,
                errorHandler,
                "SafariViewController",
                "isAvailable",
                []
            );
        },
        show: function (options, onSuccess, onError) {
            options = options || {};
            if (!options.hasOwnProperty("animated")) {
                options.animated = true;
            }
            cordova.exec(onSuccess, onError, "SafariViewController", "show", [options]);
        },
        hide: function (onSuccess, onError) {
            cordova.exec(onSuccess, onError, "SafariViewController", "hide", []);
        },
        hideExternalLink: function (onSuccess, onError) {
            cordova.exec(
                onSuccess,
                onError,
                "SafariViewController",
                "hideExternalLink",
                []
            );
        },
        getViewHandlerPackages: function (onSuccess, onError) {
            cordova.exec(
                onSuccess,
                onError,
                "SafariViewController",
                "getViewHandlerPackages",
                []
            );
        },
        useCustomTabsImplementation: function (packageName, onSuccess, onError) {
            cordova.exec(
                onSuccess,
                onError,
                "SafariViewController",
                "useCustomTabsImplementation",
                [packageName]
            );
        },
        connectToService: function (onSuccess, onError) {
            cordova.exec(
                onSuccess,
                onError,
                "SafariViewController",
                "connectToService",
                []
            );
        },
        warmUp: function (onSuccess, onError) {
            cordova.exec(onSuccess, onError, "SafariViewController", "warmUp", []);
        },
        mayLaunchUrl: function (url, onSuccess, onError) {
            cordova.exec(onSuccess, onError, "SafariViewController", "mayLaunchUrl", [
                url,
            ]);
        },
    };
    """
