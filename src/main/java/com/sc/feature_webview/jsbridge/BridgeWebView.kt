/*
 * The WebView the cordova screens host their pages in (layout id webView). init, called once the
 * bridge exists, turns on what the bridge pages need: JavaScript and DOM storage.
 */
package com.sc.feature_webview.jsbridge

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import androidx.fragment.app.Fragment

open class BridgeWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    @SuppressLint("SetJavaScriptEnabled")
    open fun init(fragment: Fragment, bridgeTiny: BridgeTiny) {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }
}
