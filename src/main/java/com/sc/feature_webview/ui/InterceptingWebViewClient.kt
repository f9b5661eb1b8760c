/*
 * Routes WebView navigation and reports page-level failures. Keyword-matched URLs are stopped, and
 * the close or redirect handler is called for them. Links with certain prefixes are handed to
 * other apps through intents. Other links go to clickedLinkHandler when they differ from the page
 * already shown. currentUrl is set in onPageStarted and is used to tell main-page errors from
 * sub-resource errors. Resource requests go through WebRequestInterceptor, with parentFunction as its
 * way back to the default behaviour.
 */
package com.sc.feature_webview.ui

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
import com.sc.core_utils.NoCoverageGenerated
import connectivity.ConnectivityChecker
import eqwhbtf.an_2
import interceptor.WebRequestInterceptor
import keyword.KeywordMatcher
import com.sc.core_logger.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class InterceptingWebViewClient(
    private val requestInterceptor: WebRequestInterceptor,
) : WebViewClient(), KoinComponent {
    /**
     * When set through hookShouldOverrideUrlLoading, this handler decides every navigation by
     * itself, so the keyword check, the intent branches and loadingHandler are all skipped.
     */
    private var urlOverrideHandler: ((Uri?) -> Boolean)? = null
    var clickedLinkHandler: ((String) -> Unit)? = null
    /**
     * Must be assigned before a navigation reaches an intent branch. Reading it unset throws, and
     * the catch below turns that into a false return.
     */
    lateinit var context: Context
    /**
     * Compared with request URLs to pick out main-page errors, and to keep links to the page
     * already shown away from clickedLinkHandler.
     */
    var currentUrl: String? = null
    /**
     * Resolved lazily through Koin, so it is first looked up when a main-page error is reported.
     */
    private val connectivityChecker by inject<ConnectivityChecker>()

    /**
     * These handlers default to no-ops, so they can be called without null checks.
     */
    var errorHandler: (MultiPurposeWebView.Error) -> Unit = {}
    var loadingHandler: (Boolean) -> Unit = {}
    var closeHandler: () -> Unit = {}
    var redirectHandler: (Uri) -> Unit = {}

    /**
     * When false, requestInterceptor is bypassed and the platform default response is used.
     */
    var shouldInterceptRequests: Boolean = true

    fun hookShouldOverrideUrlLoading(handler: (Uri?) -> Boolean) {
        urlOverrideHandler = handler
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        val webResourceRequest = request?.url
        val errorCode = error?.errorCode
        val errorDescription: CharSequence? = error?.description
        Logger.info(
            an_2.a(31586) + webResourceRequest + an_2.a(31587) + errorCode + an_2.a(31588) + errorDescription
        )
        // Only reaches errorHandler when the failing URL equals currentUrl.
        handleErrorIfWholePageLoadFails(request)
        super.onReceivedError(view, request, error)
    }

    @SuppressLint("IntentReset")
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val mailTo = an_2.a(31597)
        // Returns from the whole function with the handler's result.
        urlOverrideHandler?.let {
            return it(request?.url)
        }
        // The finally below clears this only on the path where the URL is valid and view is
        // non-null. Other paths leave the reset to onPageFinished.
        loadingHandler(true)
        // Keyword-matched URLs have already triggered the close or redirect handler at this point.
        // They fall to the final false return, which leaves loading to the WebView.
        if (checkIsValidUrl(request?.url)) {
            val url = request?.url.toString()
            if (view != null) {
                try {
                    // Prefixes are tested in order, and the first match wins.
                    when {
                        url.startsWith(an_2.a(31598)) -> {
                            val intent = Intent(an_2.a(31600))
                            intent.data = Uri.parse(url)
                            context.startActivity(intent)
                            return true
                        }
                        // All four prefixes share one intent action.
                        url.startsWith(an_2.a(31601)) ||
                                url.startsWith(an_2.a(31603)) ||
                                url.startsWith(an_2.a(31604)) ||
                                url.startsWith(an_2.a(31605)) -> {
                            val intent = Intent(an_2.a(31602))
                            intent.data = Uri.parse(url)
                            context.startActivity(intent)
                            return true
                        }
                        url.startsWith(mailTo) -> {
                            val intent = Intent(an_2.a(31602))
                            val email: String
                            // The address is the text from index 4 up to the first '?', or up to
                            // the end when there is no '?'.
                            val emailIndex = url.indexOf('?')
                            if (emailIndex == -1) {
                                email = url.substring(4)
                            } else {
                                email = url.substring(4, emailIndex)
                                // Uri.query is the text after '?'. When it starts with the
                                // expected prefix, the text after its first five characters
                                // becomes an intent extra.
                                val subject = Uri.parse(url).query
                                if (subject != null && subject.startsWith(an_2.a(31608))) {
                                    intent.putExtra(an_2.a(31609), subject.substring(5))
                                }
                            }

                            // The data URI is rebuilt from the mailTo prefix and the extracted
                            // address, so the query is dropped.
                            intent.data = Uri.parse("$mailTo$email")
                            intent.putExtra(an_2.a(31610), email)
                            intent.type = an_2.a(31611)
                            context.startActivity(intent)

                            return true
                        }
                        else -> {
                            // A link equal to currentUrl returns false. Any other link is consumed
                            // when clickedLinkHandler is set.
                            if (currentUrl != url) {
                                clickedLinkHandler?.let {
                                    it(url)
                                    return true
                                }
                            }
                            return false
                        }
                    }
                } catch (e: ActivityNotFoundException) {
                    // No app takes the link, so it is consumed rather than loaded in the WebView.
                    return true
                } catch (e: Exception) {
                    // Any other exception, such as an unset context, hands the URL back to the
                    // WebView.
                    return false
                } finally {
                    // Runs after every return inside the try, so loading is cleared even when an
                    // intent consumed the navigation.
                    loadingHandler(false)
                }
            }
            // A valid URL with a null view is reported as handled, and nothing loads.
            return true
        }
        return false
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        loadingHandler(false)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // Set before super, so errors during this load compare against the new URL.
        currentUrl = url
        super.onPageStarted(view, url, favicon)
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        val webResourceRequest = request?.url
        val statusCodeInt = errorResponse?.statusCode
        val reasonPhrase = errorResponse?.reasonPhrase
        Logger.info(
            an_2.a(31589) + webResourceRequest + an_2.a(31590) + statusCodeInt + an_2.a(31591) + reasonPhrase
        )
        handleErrorIfWholePageLoadFails(request)
        super.onReceivedHttpError(view, request, errorResponse)
    }

    /**
     * Exposes the superclass implementation so requestInterceptor can fall back to the default
     * response.
     */
    @NoCoverageGenerated
    internal fun parentFunction(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        return if (shouldInterceptRequests) {
            requestInterceptor.intercept(
                ::parentFunction,
                view,
                request,
            )
        } else super.shouldInterceptRequest(view, request)
    }

    private fun handleErrorIfWholePageLoadFails(request: WebResourceRequest?) {
        val errorText = request?.url?.toString()
        // A failing image or script has a URL other than currentUrl and is ignored. Only the main
        // document's failure produces an error.
        if (currentUrl == errorText) {
            val error: MultiPurposeWebView.Error =
                if (connectivityChecker.isNetworkAvailable()) {
                    MultiPurposeWebView.Error.OTHER
                } else {
                    MultiPurposeWebView.Error.NO_INTERNET_CONNECTION
                }
            errorHandler(error)
        }
    }

    // Matching URLs are not loaded: they either close the web view or redirect.
    private fun checkIsValidUrl(uri: Uri?): Boolean {
        // A null uri becomes the text "null" here before matching.
        val isMatching: Boolean = KeywordMatcher.containsAnyKeyword(uri.toString())
        if (isMatching) {
            // The comparison ignores case. An absent parameter is null, which counts as not equal,
            // so a handler runs. When the value matches, neither handler runs, yet the URL is
            // still treated as invalid.
            if (!(uri?.getQueryParameter(an_2.a(31582))).equals(
                    an_2.a(31583),
                    true
                )
            ) {
                val redirectUrl =
                    uri?.getQueryParameter(an_2.a(31584))
                // The redirect needs a non-empty parameter, but redirectHandler receives the whole
                // matched uri, not redirectUrl.
                val redirectWebView = uri != null && redirectUrl != null && redirectUrl.length > 0
                if (redirectWebView) {
                    uri?.let { redirectHandler(it) }
                } else {
                    closeHandler()
                }
            }
            return false
        }
        return true
    }

    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?
    ) {
        // Every SSL error cancels the load, and nothing is passed to errorHandler from here.
        handler?.cancel()
    }
}
