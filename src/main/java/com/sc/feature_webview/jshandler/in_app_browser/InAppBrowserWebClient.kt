/*
 * Bridges a WebView to the page that opened it: it mirrors the address being loaded into an
 * EditText, reports page start, finish and load errors as JSON messages through a single
 * CallBackFunction, and decides which navigations leave the WebView. Outbound links become Intents
 * started from the bridge's host fragment. Whitelisted links are reported back as messages instead
 * of being loaded. The URL checker and analytics logger are injected through Koin and resolved on
 * first use.
 */
package com.sc.feature_webview.jshandler.in_app_browser

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText

import app.analytics.AnalyticsLogger

import com.sc.feature_webview.jsbridge.BridgeInterface
import com.sc.feature_webview.jsbridge.CallBackFunction

import crypto.StringLookup

import org.json.JSONObject as JsonObjectWrapper

import com.sc.core_logger.Logger

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import checker.UrlChecker

/**
 * bridge supplies the fragment that starts every outbound Intent, edittext shows the current
 * address, and callBack receives every event message, including errors, always through success.
 */
class InAppBrowserWebClient(
    val bridge: BridgeInterface,
    val edittext: EditText,
    val callBack : CallBackFunction
) : WebViewClient(), KoinComponent {

    /**
     * Lazy injection means this is resolved only when the whitelist test is reached, because the
     * earlier conditions short-circuit the && chain.
     */
    private val urlChecker: UrlChecker by inject()
    private val firebaseManager: AnalyticsLogger by inject()

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)

        // Flushing persists the cookies from the finished page before the page-finished message
        // goes out.
        val cookieManager = CookieManager.getInstance()
        cookieManager.flush()
        view.clearFocus()
        view.requestFocus()

        val pageFinished = JsonObjectWrapper()
        pageFinished.put(StringLookup.get(33192), StringLookup.get(33193))
        pageFinished.put(StringLookup.get(33191), url)
        callBack.success(pageFinished)

    }

    /**
     * A null URL does nothing: no address update and no message.
     */
    override fun onPageStarted(view: WebView?, inputUrl: String?, favicon: Bitmap?) {
        super.onPageStarted(view, inputUrl, favicon)

        if (inputUrl != null) {
             // A URL that starts with none of the three prefixes gets a fixed prefix put in front
             // of it. Both the EditText and the message then carry this normalized URL, not the
             // raw input.
             val url = if (
                inputUrl.startsWith(StringLookup.get(33194), ignoreCase = false) ||
                    inputUrl.startsWith(StringLookup.get(33195), ignoreCase = false) ||
                    inputUrl.startsWith(StringLookup.get(33196), ignoreCase = false)
            ) {
                inputUrl
            } else {
                 Logger.debug(StringLookup.get(33197))
                StringLookup.get(33198) + inputUrl
            }

            // Comparing first avoids resetting identical text, which would fire any text watchers
            // and move the cursor.
            if (url != edittext.text.toString()) {
                edittext.setText(url)
            }


            // Any failure while building or sending the message is logged and swallowed, so it
            // never interrupts navigation.
            try {
                val pageStarted = JsonObjectWrapper()
                pageStarted.put(StringLookup.get(33199), StringLookup.get(33200))
                pageStarted.put(StringLookup.get(33201), url)
                callBack.success(pageStarted)
            } catch (e: Exception) {
                firebaseManager.logException(e)
            }
        }
    }


    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError,
    ) {
        super.onReceivedError(view, request, error)

        val pageError = JsonObjectWrapper()
        pageError.put(StringLookup.get(33205), StringLookup.get(33206))
        pageError.put(StringLookup.get(33207), request.url.toString())
        // The numeric WebView error code goes out as a number and the description as text, beside
        // the failing request's URL, for every request that reports an error.
        pageError.put(StringLookup.get(33208), error.errorCode)
        pageError.put(StringLookup.get(33209), error.description.toString())

        callBack.success(pageError)

    }

    @SuppressLint("IntentReset")
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {

        // If request is null, url becomes the text "null" rather than null.
        val url = request?.url.toString()

        // Returning true cancels the load, so a missing view opens nothing.
        if (view == null) return true

        // Checks run in order: the direct-intent prefix, then the four main-intent prefixes, then
        // anything without the 33210 prefix. Only URLs with that prefix reach the link-path
        // conversion below.
        try {
            if (url.startsWith(StringLookup.get(33211), ignoreCase = false)) {
                val directIntent = Intent(StringLookup.get(33212))
                directIntent.data = Uri.parse(url)
                bridge.hostFragment.startActivity(directIntent)
                return true
            }

            if (url.startsWith(StringLookup.get(33213), ignoreCase = false)
                || url.startsWith(StringLookup.get(33215), ignoreCase = false)
                || url.startsWith(StringLookup.get(33216), ignoreCase = false)
                || url.startsWith(StringLookup.get(33217), ignoreCase = false)
            ) {

                val mainIntent = Intent(StringLookup.get(33214))
                mainIntent.data = Uri.parse(url)
                bridge.hostFragment.startActivity(mainIntent)
                return true
            }

            // A link is reported only if it has neither excluded prefix, the whole URL matches the
            // regex, and the checker approves it. Every other non-33210 URL returns false and
            // loads in the WebView.
            if (!url.startsWith(StringLookup.get(33210), ignoreCase = false)) {

                // White-listed links are reported to the page instead of being loaded here
                if (!url.startsWith(StringLookup.get(33224), ignoreCase = false)
                    && !url.startsWith(StringLookup.get(33225), ignoreCase = false)
                    && Regex(StringLookup.get(33226)).matches(url)
                    && urlChecker.isInWhiteList(url)
                ) {

                    val linkMessage = JsonObjectWrapper()
                    linkMessage.put(StringLookup.get(33227), StringLookup.get(33228))
                    linkMessage.put(StringLookup.get(33229), url)

                    callBack.success(linkMessage)

                    return true

                }

                return false
            }

            val intent = Intent(StringLookup.get(33214))
            val indexQuery = url.indexOf('?')

            // The part after the four-character prefix, without the query
            val linkPath = if (indexQuery == -1) {
                url.substring(4)
            } else {
                // For a 20-character URL with '?' at index 12, the path is characters 4 to 11.
                val path = url.substring(4, indexQuery)
                val queryParams = Uri.parse(url).query
                if (queryParams != null && queryParams.startsWith(StringLookup.get(33220), ignoreCase = false)) {
                    // This drops the first five characters of the query. Any later parameters stay
                    // in the extra, so a 12-character query yields its last 7.
                    intent.putExtra(StringLookup.get(33221), queryParams.substring(5))
                }
                path
            }

            // The Intent data holds the prefix plus the path without the query, and the same path
            // is also passed as an extra.
            intent.data = Uri.parse(StringLookup.get(33210) + linkPath)
            intent.putExtra(StringLookup.get(33222), linkPath)
            intent.type = StringLookup.get(33223)
            bridge.hostFragment.startActivity(intent)

            return true
        } catch (e: Exception) {
            // Failures, including a start with no matching activity, are logged, and returning
            // false lets the WebView try to load the URL itself.
            firebaseManager.logException(e)
            return false
        }
    }

    companion object
}
