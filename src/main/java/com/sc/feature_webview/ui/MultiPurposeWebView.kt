/*
 * The WebView that feature screens host for their web content: the callers set its client and
 * load pages or HTML through the WebView API. Error names the two load failures that
 * InterceptingWebViewClient reports. interceptingClient is installed as the view's client at
 * construction (its request interceptor comes from Koin); the set*Handler calls and
 * setShouldInterceptRequests hand the caller's choices to it.
 */
package com.sc.feature_webview.ui

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

open class MultiPurposeWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : WebView(context, attrs), KoinComponent {

    val interceptingClient: InterceptingWebViewClient = InterceptingWebViewClient(get())

    init {
        webViewClient = interceptingClient
    }

    fun setLoadingHandler(handler: (Boolean) -> Unit) {
        interceptingClient.loadingHandler = handler
    }

    fun setErrorHandler(handler: (Error) -> Unit) {
        interceptingClient.errorHandler = handler
    }

    fun setShouldInterceptRequests(intercept: Boolean) {
        interceptingClient.shouldInterceptRequests = intercept
    }

    fun hookShouldOverrideUrlLoading(handler: (Uri?) -> Boolean) {
        interceptingClient.hookShouldOverrideUrlLoading(handler)
    }

    fun setCloseHandler(handler: () -> Unit) {
        interceptingClient.closeHandler = handler
    }

    fun setRedirectHandler(handler: (Uri) -> Unit) {
        interceptingClient.redirectHandler = handler
    }

    fun setClickedLinkHandler(handler: (String) -> Unit) {
        interceptingClient.clickedLinkHandler = handler
    }

    fun setContext(context: Context) {
        interceptingClient.context = context
    }

    /** Sends a message into the page's script. */
    val sendMessage: (String) -> Unit = MultiPurposeWebViewSendMessage1(this)

    /** Reports the page's load progress (0-100); until set, progress is ignored. */
    fun setOnProgressHandler(handler: (Int) -> Unit) {
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) = handler(newProgress)
        }
    }

    /** Hands each message the page's script posts to [handler]. */
    fun handleMessageFromJs(handler: (String) -> Unit) {
        settings.javaScriptEnabled = true
        addJavascriptInterface(object {
            @JavascriptInterface
            fun postMessage(message: String) = handler(message)
        }, JS_INTERFACE)
    }

    companion object {
        const val JS_INTERFACE = "MultiPurposeWebView"
    }

    enum class Error {
        NO_INTERNET_CONNECTION,
        OTHER,
    }
}
