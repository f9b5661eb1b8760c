/*
 * Defines window.PushNotification, whose hasPermission and getToken pass the page's callbacks
 * straight to the matching native PushNotification actions.
 */
package com.sc.feature_webview.jsbridge.js_content

const val pushNotificationHandlerJSContent = """
    window.PushNotification = {
        hasPermission: function (success, error) {
            cordova.exec(success, error, 'PushNotification', 'hasPermission', []);
        },
        getToken: function (success, error) {
            cordova.exec(success, error, 'PushNotification', 'getToken', []);
        },
    };
    """
