/*
 * Defines window.plugins with social sharing, PDF display and app-review calls, each sent to its
 * native plugin through cordova.exec.
 */
package com.sc.feature_webview.jsbridge.js_content

/**
 * socialsharing.shareWithOptions and PdfRender.showPDF send the whole options object as one
 * argument and hand the page's callbacks through to the plugin. The nativeAppReview methods use
 * fixed callbacks that only log success or the error, so the page cannot learn the outcome. Only
 * showRatingDialog sends data, a functionCode. All of them target the native 'app-review' service.
 * Assigning window.plugins replaces any object already there, so whichever of this script and the
 * secure-webview variant runs last defines which plugins the page sees.
 */
const val windowHandlerJsContent = """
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
        PdfRender: {
            showPDF: function (options, successCallback, errorCallback) {
                cordova.exec(
                    successCallback,
                    errorCallback,
                     'PdfRender',
                     'showPDF',
                    [options]
                );
            },
        },
        nativeAppReview: {
            showInAppRatingAndReview: function () {
                cordova.exec(
                    () => console.log('success'),
                    (error) => console.error(error),
                    'app-review',
                    'requestAppReview',
                    []
                );
            },
            showIfDoAppRating: function () {
                cordova.exec(
                    () => console.log('success'),
                    (error) => console.error(error),
                    'app-review',
                    'showIfDoAppRating',
                    []
                );
            },
            showRatingDialog: function (functionCode) {
                cordova.exec(
                    () => console.log('success'),
                    (error) => console.error(error),
                    'app-review',
                    'showRatingDialog',
                    [functionCode]
                );
            },
            closeRatingDialog: function () {
                cordova.exec(
                    () => console.log('success'),
                    (error) => console.error(error),
                    'app-review',
                    'closeRatingDialog',
                    []
                );
            },
        },
    };
    """
