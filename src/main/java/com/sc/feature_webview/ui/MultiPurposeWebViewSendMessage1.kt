/*
 * Places the message between two fixed string pieces and evaluates the result as JavaScript in the
 * given view, with a JavascriptResultCallback receiving the result.
 */
package com.sc.feature_webview.ui

import callback.JavascriptResultCallback
import eqwhbtf.an_2

class MultiPurposeWebViewSendMessage1(private val view: MultiPurposeWebView) :
    (Any) -> Unit {
    override fun invoke(message: Any) {
        val jsString = an_2.a(38990) + message + an_2.a(38991)
        view.evaluateJavascript(jsString, JavascriptResultCallback())
    }
}
