/*
 * Base for objects exposed to page JavaScript. Pages call send to hand a request to the subclass's
 * one-argument send. They call response to deliver a reply, which is matched by callback name
 * against mCallbacks and run on the main thread.
 */
package com.sc.feature_webview.jsbridge

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.webkit.JavascriptInterface
import com.sc.feature_webview.jsbridge.callback.JsCallback
import com.sc.retail.logger.Logger

/**
 * desc 该类用于与js交互
 */
abstract class BaseJavaScriptInterface(
    /**
     * Java层的回调
     */
    private val mCallbacks: MutableMap<String, JsCallback?>
) {
    /**
     * 使用handler跳转到主线程进行回调
     */
    @JvmField
    var mMainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * html调用java的方法，设置给js代码用
     */
    abstract fun send(data: String): String

    /**
     * html调用java的方法，设置给js代码用
     */
    @JavascriptInterface
    fun send(data: String, jsCallback: String): String {
        Logger.log(jsCallback)
        return send(data)
    }

    /**
     * JS 发送给 Native 消息的响应回调
     *
     * @param data     数据
     * @param callBack 回调的js方法
     */
    @JavascriptInterface
    fun response(data: String, callBack: String) {
        if (!TextUtils.isEmpty(callBack)) {
            // 将data传递给回调 在主线程执行
            mMainHandler.post(
                Runnable {
                    // Removing rather than reading means each pending callback fires at most once;
                    // an unknown or already-used name, or a null entry, is silently dropped.
                    val callback = mCallbacks.remove(callBack) ?: return@Runnable
                    callback.onCallBack(data)
                }
            )
        }
    }
}
