/*
 * A WebViewClient that passes the page events SecureWebView uses on to the clients added with
 * addWebViewClient, in the order they were added. A request answered or a load taken over by one
 * added client is not offered to the next.
 */
package com.sc.securewebview.jsbridge

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

open class ProxyWebViewClient : WebViewClient() {
    private val clients = arrayListOf<WebViewClient>()

    fun addWebViewClient(client: WebViewClient) {
        clients.add(client)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        clients.forEach { it.onPageStarted(view, url, favicon) }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        clients.forEach { it.onPageFinished(view, url) }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        if (clients.isEmpty()) super.onReceivedSslError(view, handler, error)
        else clients.forEach { it.onReceivedSslError(view, handler, error) }
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        for (client in clients) {
            client.shouldInterceptRequest(view, request)?.let { return it }
        }
        return null
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
        clients.any { it.shouldOverrideUrlLoading(view, request) }
}
