/*
 * A WebChromeClient that offers new-window requests to the clients added with addWebChromeClient,
 * in the order they were added, until one of them handles it.
 */
package com.sc.securewebview.jsbridge

import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebView

open class ProxyWebChromeClient : WebChromeClient() {
    private val clients = arrayListOf<WebChromeClient>()

    fun addWebChromeClient(client: WebChromeClient) {
        clients.add(client)
    }

    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean =
        clients.any { it.onCreateWindow(view, isDialog, isUserGesture, resultMsg) }
}
