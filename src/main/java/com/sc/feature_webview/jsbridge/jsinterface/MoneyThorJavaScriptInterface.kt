/*
 * Lets page script pass a message to one native handler registered in the bridge, and sends that
 * handler's result back into the page by running a script string in the web view. receiveMessage
 * moves the work onto mMainHandler, looks up a fixed handler name and passes the message with a
 * fixed method name. Success and failure replies both go through callBackToJs, so the page gets
 * the same reply path either way.
 */
package com.sc.feature_webview.jsbridge.jsinterface

import android.webkit.JavascriptInterface
import com.sc.feature_webview.jsbridge.BaseJavaScriptInterface
import com.sc.feature_webview.jsbridge.BridgeTiny
import com.sc.feature_webview.jsbridge.CallBackFunction
import app.webbridge2.WebViewHost
import eqwhbtf.an_2

const val MONEY_THOR_HANDLER = "moneyThor"

/**
 * DON"T CHANGE THE NAME FOR THIS CLASS OR METHODS
 */
class MoneyThorJavaScriptInterface(private val bridgeTiny: BridgeTiny, private val mWebView: WebViewHost) :
    BaseJavaScriptInterface(mutableMapOf()) {

    /**
     * Puts the value's string form between two fixed fragments, so a null value becomes the text
     * null. No result callback is given to evaluateJavascript.
     */
    fun callBackToJs(value: Any?) {
        val javaScriptString = "${an_2.a(28064)}$value${an_2.a(28065)}"
        mWebView.evaluateJavascript(javaScriptString, null)
    }


    @JavascriptInterface
    fun receiveMessage(message: String) {
        // If no handler is registered under the fixed name, nothing runs and the page never gets a
        // reply.
        mMainHandler.post {
            val messageHandler = bridgeTiny.messageHandlers[an_2.a(28062)]
            messageHandler?.handler(an_2.a(28063), message, object :
                CallBackFunction {
                override fun success(value: Any?) {
                    callBackToJs(value)
                }

                override fun failed(value: Any?) {
                    callBackToJs(value)
                }
            })
        }
    }

    override fun send(handlerName: String): String {
        return an_2.a(28068)
    }
}
