/*
 * Connects a web view host to native objects and sends native results back to the page as calls to
 * WebViewJavascriptBridge._handleMessageFromNative. Construction registers an
 * SSOJavaScriptInterface under "jsbridge", sharing the interfaces map with it, and then one
 * reflectively built object per entry of data. respond wraps a callback id, status and data into a
 * JSResponse, and dispatchToJs writes the script on the main thread.
 */
package app.webbridge2

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.google.gson.Gson
import com.sc.securewebview.jsbridge.BridgeHandler
import com.sc.securewebview.jsbridge.JSResponse
import com.sc.securewebview.jsbridge.JSStatus
import com.sc.securewebview.jsbridge.SecureConstants
import com.sc.securewebview.jsbridge.callback.JsCallback
import com.sc.securewebview.jsbridge.js_interface.SSOJavaScriptInterface

class JsBridge(
    private val webView: WebViewHost,
    data: LinkedHashMap<String, Class<*>>
) {
    val interfaces: HashMap<String, JsCallback?> = HashMap()
    val pendingCallbacks:  HashMap<String, BridgeHandler> = HashMap()

    var timestamp: Long = 0L
    var messageQueue: ArrayList<Any?>? = null

    init {
        messageQueue = arrayListOf()
        webView.addJavascriptInterface(SSOJavaScriptInterface(this, interfaces), "jsbridge")
        for ((key, value) in data) {
           // Each class must declare a constructor taking (JsBridge, WebViewHost), or newInstance
           // throws. The LinkedHashMap keeps registration in insertion order.
           val obj = value.getDeclaredConstructor(JsBridge::class.java, WebViewHost::class.java).newInstance(this, webView)
            webView.addJavascriptInterface(obj, key)
        }
    }

    fun dispatchToJs(data: Any?){
        val jsString = String.format("javascript:WebViewJavascriptBridge._handleMessageFromNative(%s);", Gson().toJson(data))
        when {
            Thread.currentThread() == Looper.getMainLooper().thread -> {
                // Scripts at or above urlMaxCharacterNum go through evaluateJavascript, and
                // shorter ones are loaded as a javascript: URL. Called off the main thread, this
                // sends nothing.
                if (jsString.length >= SecureConstants.urlMaxCharacterNum) {
                    webView.evaluateJavascript(jsString, null)
                } else {
                    webView.pureLoadUrl(jsString)
                }
            }
        }
    }

    fun respond(callbackId: String, status: JSStatus, data: Any?) {
        if (TextUtils.isEmpty(callbackId)) return
        val response = JSResponse(callbackId, status, data)

        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            dispatchToJs(response)
        } else {
            // Off the main thread, this bridge and the response are handed to a ResponseDispatcher
            // posted on the main looper.
            Handler(Looper.getMainLooper()).post(ResponseDispatcher(this, response))
        }
    }

    companion object
}
