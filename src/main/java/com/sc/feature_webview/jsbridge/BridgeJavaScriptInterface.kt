/*
 * Exposes a `handler` method to page JavaScript and routes each call to the message handler that
 * `bridgeTiny` has registered under `handlerName`. A `CallBack` tied to `callbackId` carries the
 * result back. `send` always returns the same pooled string.
 */
package com.sc.feature_webview.jsbridge

import android.webkit.JavascriptInterface

import com.sc.retail.logger.Logger
import com.sc.feature_webview.jsbridge.callback.JsCallback

import crypto.StringLookup

class BridgeJavaScriptInterface(private val bridgeTiny: BridgeTiny, mInterfaces: MutableMap<String, JsCallback?>) : BaseJavaScriptInterface(mInterfaces)  {

    @JavascriptInterface
    fun handler(handlerName: String, method: String, data: String, callbackId: String) {
        Logger.log(handlerName + StringLookup.get(29865) + method + StringLookup.get(29866) + data + StringLookup.get(29867) + callbackId + StringLookup.get(29868))

        // `@JavascriptInterface` methods run on a WebView background thread, so the lookup and the
        // handler call are posted to `mMainHandler` instead of running inline.
        mMainHandler.post {
            val callBack = CallBack(bridgeTiny, callbackId)
            try {
                val messageHandler = bridgeTiny.messageHandlers[handlerName]
                // An unregistered `handlerName` yields null, so nothing runs and the callback is
                // never answered.
                messageHandler?.handler(method, data, callBack)
            } catch (e: Exception) {
                callBack.failed(e.message)
            }
        }
    }

    override fun send(message: String): String {
        return StringLookup.get(29870)
    }
}
