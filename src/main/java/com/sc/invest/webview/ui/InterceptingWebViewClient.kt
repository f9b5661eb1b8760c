/*
 * Decides how the WebView handles navigations and reports page state through replaceable
 * callbacks. onPageStarted records currentUrl, which the error callbacks use to tell a failed main
 * page from a failed subresource, and which shouldOverrideUrlLoading uses to spot links to other
 * pages. A navigation goes first to an installed override hook; otherwise certain URL prefixes
 * become activity intents started through context, and other links go to clickedLinkHandler or
 * back to the WebView. The loading callback is raised when a navigation is examined, and lowered
 * when a page finishes or when the examination of a non-null view ends.
 */
package com.sc.invest.webview.ui

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import crypto.StringLookup
import app.di4.KoinAware
import logging.Logger

class InterceptingWebViewClient(logger: Logger) : WebViewClient(), KoinAware {
    /**
     * Receives links whose URL differs from currentUrl; while this is null, such links load inside
     * the WebView.
     */
    var clickedLinkHandler: ((String) -> Unit)? = null

    private var urlOverrideHandler: ((Uri?) -> Boolean)? = null

    var loadingHandler: (isLoading: Boolean) -> Unit = {}
    var errorHandler: (MultiPurposeWebView.Error) -> Unit = {}
    /**
     * Set at each page start and compared with request URLs, so that main-page events can be told
     * apart from subresource ones.
     */
    var currentUrl: String? = null
    /**
     * When true, shouldInterceptRequest returns null without calling the superclass.
     */
    var shouldInterceptRequests: Boolean = false

    /**
     * Must be assigned before shouldOverrideUrlLoading tries to start an activity.
     */
    lateinit var context: Context

    var closeHandler: (() -> Unit) = {}
    var redirectHandler: ((Uri) -> Unit) = {}

    /**
     * A failing image on the page is ignored, but a failure of the request whose URL equals
     * currentUrl reports NO_INTERNET_CONNECTION, even when the cause is an HTTP status error
     * rather than a network fault.
     */
    private fun handleErrorIfWholePageLoadFails(request: WebResourceRequest?) {
        if (currentUrl == request?.url?.toString()) {
            errorHandler(MultiPurposeWebView.Error.NO_INTERNET_CONNECTION)
        }
    }

    /**
     * Once installed, the hook alone decides each navigation, before the loading callback is
     * raised or any prefix check runs.
     */
    fun hookShouldOverrideUrlLoading(handler: (url: Uri?) -> Boolean) {
        urlOverrideHandler = handler
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        loadingHandler(false)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        currentUrl = url
        super.onPageStarted(view, url, favicon)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        handleErrorIfWholePageLoadFails(request)
        super.onReceivedError(view, request, error)
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        handleErrorIfWholePageLoadFails(request)
        super.onReceivedHttpError(view, request, errorResponse)
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // Cancels the request on any certificate error instead of deferring to the superclass;
        // errorHandler is not notified from here.
        handler?.cancel()
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        if (shouldInterceptRequests) {
            return null
        }
        return super.shouldInterceptRequest(view, request)
    }

    @SuppressLint("IntentReset")
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val internalScheme = StringLookup.lookup(32328)
        val overrideHandler = urlOverrideHandler
        if (overrideHandler != null) {
            // The hook's result is returned unchanged: true stops the WebView from loading the
            // URL, and false lets it load.
            return overrideHandler(request?.url)
        }

        loadingHandler(true)

        return if (checkIsValidUrl(request?.url)) {
            val url = request?.url.toString()

            if (view != null) {
                try {
                    // Each prefix branch hands the URL to another activity and returns true, so
                    // the WebView does not load it as well.
                    when {
                        url.startsWith(StringLookup.lookup(32329), false) -> {
                            val intent = Intent(StringLookup.lookup(32331))
                            intent.data = Uri.parse(url)
                            context.startActivity(intent)
                            true
                        }
                        url.startsWith(StringLookup.lookup(32332), false) ||
                        url.startsWith(StringLookup.lookup(32334), false) ||
                        url.startsWith(StringLookup.lookup(32335), false) ||
                        url.startsWith(StringLookup.lookup(32336), false) -> {
                            val intent = Intent(StringLookup.lookup(32333))
                            intent.data = Uri.parse(url)
                            context.startActivity(intent)
                            true
                        }
                        url.startsWith(internalScheme) -> {
                            val intent = Intent(StringLookup.lookup(32333))
                            val indexQuestionMark = url.indexOf('?')
                            // the path starts after the first four characters of the URL
                            val path = when (indexQuestionMark) {
                                -1 -> url.substring(4)
                                else -> {
                                    // Example: with '?' at index 9, the path is the characters at
                                    // indexes 4 to 8; with no '?', the path runs from index 4 to
                                    // the end.
                                    val path =
                                        url.substring(4, indexQuestionMark)

                                    val query = Uri.parse(url).query
                                    // A query is forwarded only when it begins with that looked-up
                                    // prefix, and its first five characters are dropped.
                                    if (query != null && query.startsWith(StringLookup.lookup(32339), false)) {
                                        intent.putExtra(StringLookup.lookup(32340), query.substring(5))
                                    }
                                    path
                                }
                            }
                            // The intent data is rebuilt from internalScheme plus the path, so the
                            // query never appears in it.
                            intent.data = Uri.parse("$internalScheme$path")
                            intent.putExtra(StringLookup.lookup(32341), path)
                            intent.type = StringLookup.lookup(32342)
                            context.startActivity(intent)
                            true
                        }
                        // A link to a different URL is passed to clickedLinkHandler and consumed;
                        // without a handler, or for the current URL, false lets the WebView load
                        // it.
                        currentUrl != url -> {
                            val clickedLinkHandler = clickedLinkHandler
                            if (clickedLinkHandler != null) {
                                clickedLinkHandler(url)
                                true
                            } else {
                                false
                            }
                        }
                        else -> {
                            false
                        }
                    }
                } catch (ex: ActivityNotFoundException) {
                    // A missing target activity still counts as handled, so the WebView does not
                    // try the URL itself; any other exception returns false and lets it load.
                    true
                } catch (ex: Exception) {
                    false
                } finally {
                    // Runs on every exit from the try, lowering the indicator that was raised
                    // before the checks.
                    loadingHandler(false)
                }
            } else {
                // Without a view, the navigation is reported as handled and nothing is started.
                true
            }
        } else {
            false
        }
    }

    // every URL is currently accepted
    private fun checkIsValidUrl(uri: Uri?): Boolean {
        return true
    }
}
