/*
 * Carries JavaScript calls into Kotlin. send hands the message to the subclass's one-argument send
 * and returns its string to the page. response finds the pending callback by id, removes it, and
 * runs it on the main thread.
 */
package com.sc.securewebview.jsbridge

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.webkit.JavascriptInterface
import com.sc.securewebview.jsbridge.callback.JsCallback
import com.sc.securewebview.util.SecureWebViewManager

abstract class BaseJavaScriptInterface(private val mCallbacks: MutableMap<String, JsCallback?>) {
    @JvmField
    var mMainHandler: Handler = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun response(data: String, id: String) {
        if (!TextUtils.isEmpty(id)) {
            // The callback is removed before it runs, so it fires at most once. An id with no
            // pending entry does nothing.
            mMainHandler.post { mCallbacks.remove(id)?.onCallBack(data) }
        }
    }

    @JavascriptInterface
    fun send(data: String, id: String): String {
        val handlerProvider = SecureWebViewManager.additionalDynamicHandlerList
        return send(data)
    }

    abstract fun send(data: String): String
}
