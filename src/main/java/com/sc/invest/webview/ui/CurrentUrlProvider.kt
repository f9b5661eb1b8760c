/*
 * Returns the URL the web view's intercepting client last saw start.
 */
package com.sc.invest.webview.ui

internal class CurrentUrlProvider(private val webView: MultiPurposeWebView) : () -> String? {
    override fun invoke(): String? = webView.interceptingClient.currentUrl
}
