/*
 * Exposes three JavaScript-callable methods to page scripts: load completion and orientation
 * requests go to the host listener, and messages go to the replaceable handleMessage callback,
 * which ignores them by default.
 */
package com.sc.invest.webview.bridge

import android.webkit.JavascriptInterface
import app.di4.KoinAware
import webview.listener.PageLoadListener

class WebAppInterface(
    val host: PageLoadListener,
    val urlProvider: () -> String?
) : KoinAware {
    var handleMessage: (String) -> Unit = {}

    @JavascriptInterface
    fun onLoad() {
        host.loadedComplete()
    }

    @JavascriptInterface
    fun receiveMessage(message: String) {
        handleMessage(message)
    }

    @JavascriptInterface
    fun setOrientation(orientation: String) {
        host.setOrientaiton(orientation)
    }
}
