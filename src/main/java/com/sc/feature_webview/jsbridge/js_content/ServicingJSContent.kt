/*
 * Defines window.Servicing, whose only method sends an account number to the native Servicing
 * plugin's mcyDebitCardAccountDetail action.
 */
package com.sc.feature_webview.jsbridge.js_content

const val servicingJSContent = """
    window.Servicing = {
        mcyDebitCardAccountDetail: function (successCallback, errorCallback, accountNumber) {
            cordova.exec(successCallback, errorCallback, 'Servicing', 'mcyDebitCardAccountDetail', [accountNumber]);
        },
    };
    """
