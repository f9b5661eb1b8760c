/*
 * The WebView that feature screens host for their web content: the callers set its client and
 * load pages or HTML through the WebView API. Error names the two load failures that
 * InterceptingWebViewClient reports.
 */
package com.sc.feature_webview.ui

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

open class MultiPurposeWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : WebView(context, attrs) {

    enum class Error {
        NO_INTERNET_CONNECTION,
        OTHER,
    }
}
