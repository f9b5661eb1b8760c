/*
 * The Discover tab's web page: a SecureWebView that opens the tab it is given and reports LOADING,
 * LOADED or FAILED to its one PageLoadListener as the main page starts, finishes or fails to load.
 */
package com.sc.feature_cyroria.ui.telraro

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.sc.securewebview.SecureWebView
import visibility.TargetVisibilityListener

class DiscoverPageView(context: Context) : SecureWebView(context) {

    enum class LoadState { LOADING, LOADED, FAILED }

    interface PageLoadListener {
        fun onLoadStateChanged(state: LoadState)
    }

    private var pageLoadListener: PageLoadListener? = null
    /** Whoever reports the page's bar visibility (titleBar, bottomTabBar) hands it to this listener. */
    var targetVisibilityListener: TargetVisibilityListener? = null
        private set
    private var mainFrameFailed = false

    init {
        init()
        setWebViewClient(object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                mainFrameFailed = false
                pageLoadListener?.onLoadStateChanged(LoadState.LOADING)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                if (!mainFrameFailed) pageLoadListener?.onLoadStateChanged(LoadState.LOADED)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                if (request?.isForMainFrame == true) {
                    mainFrameFailed = true
                    pageLoadListener?.onLoadStateChanged(LoadState.FAILED)
                }
            }
        })
    }

    fun setPageLoadListener(listener: PageLoadListener?) {
        pageLoadListener = listener
    }

    fun setTargetVisibleStateChangeListener(listener: TargetVisibilityListener?) {
        targetVisibilityListener = listener
    }

    /** Goes one page back in the web history (the caller checks canGoBack first). */
    fun onBack(hardwareBack: Boolean) {
        goBack()
    }

    /** A null tab keeps the page that is showing. */
    fun setDefaultTab(tab: String?) {
        if (tab != null) loadUrl(tab)
    }
}
