/*
 * The native side of the page's JS bridge for one BridgeWebView: the handlers the page can call
 * by name (getBridgeHandlers plus the screen's dynamic ones), the JavaScript interface the page
 * calls them through, the saved state of each handler, and the replies sent back to the page
 * (WebViewJavascriptBridge._handleMessageFromNative with a JSResponse as JSON).
 */
package com.sc.feature_webview.jsbridge

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.google.gson.Gson
import com.sc.feature_webview.jsbridge.callback.JsCallback
import com.sc.securewebview.jsbridge.JSResponse
import com.sc.securewebview.jsbridge.JSStatus

class BridgeTiny(
    private val webView: BridgeWebView,
    bridgeInterface: BridgeInterface
) {
    val messageHandlers: MutableMap<String, BridgeHandler> = getBridgeHandlers(bridgeInterface).toMutableMap()

    /**
     * Java callbacks waiting for the page's answer, by callback name.
     */
    val interfaces: MutableMap<String, JsCallback?> = HashMap()

    init {
        webView.addJavascriptInterface(BridgeJavaScriptInterface(this, interfaces), "jsbridge")
    }

    fun putDynamicHandlers(handlers: Map<String, BridgeHandler>) {
        messageHandlers.putAll(handlers)
    }

    /**
     * Hands each handler the state it saved under its name, if the bundle holds any.
     */
    fun restoreStateForHandler(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) return
        messageHandlers.forEach { (name, handler) ->
            savedInstanceState.getBundle(name)?.let { handler.restoreInstanceState(it) }
        }
    }

    fun onSaveInstanceState(outState: Bundle) {
        messageHandlers.forEach { (name, handler) ->
            handler.onSaveInstanceState()?.let { outState.putBundle(name, it) }
        }
    }

    /**
     * Sends a handler's result for callbackId back to the page, on the main thread.
     */
    fun respond(callbackId: String, status: JSStatus, data: Any?) {
        if (TextUtils.isEmpty(callbackId)) return
        val response = JSResponse(callbackId, status, data)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatchToJs(response)
        } else {
            Handler(Looper.getMainLooper()).post { dispatchToJs(response) }
        }
    }

    private fun dispatchToJs(data: Any?) {
        val script = String.format(BridgeConstants.JS_HANDLE_MESSAGE_FROM_JAVA, Gson().toJson(data))
        // Long scripts go through evaluateJavascript, shorter ones are loaded as a javascript: URL.
        if (script.length >= BridgeConstants.urlMaxCharacterNum) {
            webView.evaluateJavascript(script, null)
        } else {
            webView.loadUrl(script)
        }
    }
}
