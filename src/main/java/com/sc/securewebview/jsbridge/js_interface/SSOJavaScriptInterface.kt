/*
 * Gives page JavaScript a handler method. It forwards each call to the BridgeHandler stored under
 * the caller's `from` key in the bridge's pendingCallbacks, and replies through a CallBack bound
 * to callbackId.
 */
package com.sc.securewebview.jsbridge.js_interface

import android.webkit.JavascriptInterface

import app.webbridge2.JsBridge

import com.sc.securewebview.jsbridge.BaseJavaScriptInterface
import com.sc.securewebview.jsbridge.BridgeHandler
import com.sc.securewebview.jsbridge.CallBack
import com.sc.securewebview.jsbridge.callback.JsCallback
import com.sc.securewebview.util.SecureWebViewManager

import crypto.StringLookup

class SSOJavaScriptInterface(bridgeTiny: JsBridge, pendingCallbacks: MutableMap<String, JsCallback?>):
    BaseJavaScriptInterface(pendingCallbacks) {
    private val bridgeTiny: JsBridge
    init {
        this.bridgeTiny = bridgeTiny
    }
    @JavascriptInterface
    fun handler(from: String, name: String,data: String,callbackId: String) {
        "${StringLookup.get(45975)}$from-$name:$data"
        val dynamicHandlerList = SecureWebViewManager.additionalDynamicHandlerList
        // The JavaScript-facing call returns at once; the lookup and handling run later on
        // mMainHandler's looper, so results reach the page only through callBack.
        mMainHandler.post {
            val callBack = CallBack(this.bridgeTiny, callbackId)
            try {
                val bridgeHandler: BridgeHandler? = this.bridgeTiny.pendingCallbacks.get(from) as BridgeHandler?
                bridgeHandler?.handler(name, data, callBack)
            } catch (e: Exception) {
                // Covers a wrong entry type or a handler that throws. A missing entry casts to
                // null, so nothing runs and no reply is sent.
                callBack.failed(e.message)
            }
        }
    }

    override fun send(port: String): String =
        StringLookup.get(45977)
}
