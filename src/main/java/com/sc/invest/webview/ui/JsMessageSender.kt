/*
 * Sends a value to the page by wrapping its string form between two looked-up strings and
 * evaluating the result as JavaScript.
 */
package com.sc.invest.webview.ui

import crypto.StringLookup
import listener.JsEvalCallback

internal class JsMessageSender(private val webView: MultiPurposeWebView) : (Any) -> Unit {
    override fun invoke(data: Any) {
        webView.evaluateJavascript(StringLookup.lookup(48955) + data + StringLookup.lookup(48956), JsEvalCallback())
    }
}
