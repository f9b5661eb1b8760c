/*
 * Returns currentUrl from the view's interceptingClient, which is null before any page has
 * started.
 */
package com.sc.feature_webview.ui

class MultiPurposeWebViewWebAppInterface1(private val view: MultiPurposeWebView) :
    () -> String? {
    override fun invoke(): String? {
        return view.interceptingClient.currentUrl
    }
}
