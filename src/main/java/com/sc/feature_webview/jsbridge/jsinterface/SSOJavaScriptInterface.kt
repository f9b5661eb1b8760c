/*
 * Gives page script one entry point that names the bridge handler, the method, the data and a
 * callback id. Each call is logged and then posted to mMainHandler. There it is sent to the
 * handler registered under that name, with a CallBack bound to the callback id.
 */
package com.sc.feature_webview.jsbridge.jsinterface

import android.webkit.JavascriptInterface
import com.sc.feature_webview.jsbridge.BaseJavaScriptInterface
import com.sc.feature_webview.jsbridge.BridgeTiny
import com.sc.feature_webview.jsbridge.CallBack
import com.sc.feature_webview.jsbridge.callback.JsCallback
import eqwhbtf.an_2
import logging.Logger2

// For invoke from SSO Web Page
class SSOJavaScriptInterface(
    private val bridgeTiny: BridgeTiny,
    whiteListMap: MutableMap<String, JsCallback?>
) : BaseJavaScriptInterface(whiteListMap){

    @JavascriptInterface
    fun handler(handlerName: String, methodName: String, data: String, callbackId: String) {

        Logger2.log("${an_2.a(25220)}$handlerName${an_2.a(25221)}$methodName${an_2.a(25222)}$data")

        mMainHandler.post {
            val callback = CallBack(bridgeTiny, callbackId)
            // An exception from the handler is reported as a failure through the same callback, so
            // the page still gets a reply. An unknown handler name gets no reply.
            try {
                bridgeTiny.messageHandlers[handlerName]?.handler(methodName, data, callback)
            } catch (e: Exception) {
                callback.failed(e.message)
            }
        }
    }

    override fun send(handlerName: String): String {
        return an_2.a(25224)
    }

}
