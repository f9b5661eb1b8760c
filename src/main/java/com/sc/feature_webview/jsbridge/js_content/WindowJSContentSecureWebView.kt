/*
 * Defines a smaller window.plugins that exposes only socialsharing.shareWithOptions and forwards
 * its options and callbacks to the native SocialSharing plugin.
 */
package com.sc.feature_webview.jsbridge.js_content

const val WindowJSContentSecureWebView = """
    window.plugins = {
        socialsharing: {
            shareWithOptions: function (options, successCallback, errorCallback) {
                cordova.exec(
                    successCallback,
                    errorCallback,
                    'SocialSharing',
                    'shareWithOptions',
                    [options]
                );
            },
        },
    };
    """
