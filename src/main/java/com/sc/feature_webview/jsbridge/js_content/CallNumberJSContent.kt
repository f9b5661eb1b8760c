/*
 * Holds JavaScript source that defines a CallNumber type whose two prototype methods forward to
 * cordova.exec under the 'CallNumber' service, and installs an instance on window.plugins.
 */
package com.sc.feature_webview.jsbridge.js_content

/**
 * Assigning window.plugins.CallNumber requires window.plugins to exist already; isCallSupported
 * passes no argument array.
 */
const val callNumberHandlerJSContent = """
var CallNumber = function () { };
CallNumber.prototype.callNumber = function (
  success,
  failure,
  number,
  bypassAppChooser
) {
  cordova.exec(success, failure, 'CallNumber', 'callNumber', [
    number,
    bypassAppChooser,
  ]);
};

CallNumber.prototype.isCallSupported = function (success, failure) {
  cordova.exec(success, failure, 'CallNumber', 'isCallSupported');
};

window.plugins.CallNumber = new CallNumber();
"""
