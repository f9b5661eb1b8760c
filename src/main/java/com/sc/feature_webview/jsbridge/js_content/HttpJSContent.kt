/*
 * Holds JavaScript source defining window.cordovaHTTP, whose get merges the shared headers object
 * into the per-call headers and forwards url, params and headers to cordova.exec.
 */
package com.sc.feature_webview.jsbridge.js_content

/**
 * mergeHeaders adds a global key only where the local object lacks it, and it mutates and returns
 * the local object: global {A:1,B:2} with local {B:3} gives {B:3,A:1}. Both header arguments must
 * be objects, and get must be called on cordovaHTTP so that this.headers resolves.
 */
const val httpHandlerJsContent = """
    window.cordovaHTTP = {
        mergeHeaders: function (globalHeaders, localHeaders) {
            var globalKeys = Object.keys(globalHeaders);
            var key;
            for (var i = 0; i < globalKeys.length; i++) {
                key = globalKeys[i];
                if (!localHeaders.hasOwnProperty(key)) {
                    localHeaders[key] = globalHeaders[key];
                }
            }
            return localHeaders;
        },
        headers: {},
        get: function (url, params, headers, success, failure) {
            headers = this.mergeHeaders(this.headers, headers);
            return cordova.exec(success, failure, 'CordovaHttpPlugin', 'get', [
                url,
                params,
                headers,
            ]);
        },
    };
    """
