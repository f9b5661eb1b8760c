package com.sc.feature_insights.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.theme.ThemeColor
import com.sc.feature_webview.ui.MultiPurposeWebView
import crypto.StringLookup

/**
 * Shows a remote page by URL in a MultiPurposeWebView and lays a default loading indicator over it
 * while the page loads.
 */
@Composable
fun InsightsNormalWebView(
    url: String,
    modifier: Modifier = Modifier,
    isShowDefaultLoading: Boolean = true,
    backGroundColor: ThemeColor = ThemeColor.ResourceColor.WhiteLightRes,
    onWebViewChangeLoading: ((Boolean) -> Unit)? = null,
){

    // Starts as true so the indicator shows before the WebView reports any loading or progress.
    val isShowLoading = remember { mutableStateOf(true) }

    // Loading changes drive the built-in indicator and also reach the caller's callback, if any
    val loadingHandler: (Boolean) -> Unit = { isLoading ->
        isShowLoading.value = isLoading
        onWebViewChangeLoading?.invoke(isLoading)
    }

    // The color is resolved here because LocalContext can only be read in composable scope, and
    // the factory lambda is not composable.
    val webViewBackground = backGroundColor.resolveColorInt(LocalContext.current)

    Box {
        // The factory runs only when the view is created, so loadUrl is called once with the url
        // given at that point.
        AndroidView(
            factory = { context ->
                MultiPurposeWebView(context).apply {
                    setBackgroundColor(webViewBackground)
                    setShouldInterceptRequests(false)
                    setLoadingHandler(loadingHandler)
                    // Progress is turned into a loading flag: 100 gives false and any other value
                    // gives true, so 40 reports loading and 100 ends it.
                    setOnProgressHandler { progress ->
                        loadingHandler.invoke(progress != 100)
                    }
                    loadUrl(url)
                }
            },
            modifier = Modifier
                .fillMaxSize()
                .then(modifier)
        )
        if (isShowDefaultLoading && isShowLoading.value) {
            LoadingContent()
        }
    }
}

/**
 * Renders an HTML string in a MultiPurposeWebView, passes messages from JS to handleMessage, and
 * reloads only when the string changes.
 */
@Composable
fun InsightsWebView(
    modifier: Modifier,
    htmlString: String,
    backGroundColor: ThemeColor = ThemeColor.ResourceColor.WhiteLightRes,
    handleMessage: (String) -> Unit = {},
    onWebViewChangeLoading: (Boolean) -> Unit = {},
    sendMessage: ((String) -> Unit) -> Unit = {}
) {
    // Remembered across recompositions, this holds the last HTML loaded so update can compare
    // against it.
    val previousStr = remember { mutableStateOf(StringLookup.lookup(12640)) }
    val webViewBackground = backGroundColor.resolveColorInt(LocalContext.current)

    AndroidView(
        factory = { context ->
            MultiPurposeWebView(context).apply {
                setBackgroundColor(webViewBackground)
                setLoadingHandler(onWebViewChangeLoading)
                handleMessageFromJs(handleMessage)
                setShouldInterceptRequests(false)
            }
        },
        modifier = modifier,
        update = { webView ->
            sendMessage(webView.sendMessage)
            // Reload only when the HTML content has changed
            if (previousStr.value != htmlString) {
                // Stored before loading so a later update with the same HTML takes the else
                // branch.
                previousStr.value = htmlString
                webView.loadDataWithBaseURL(null, htmlString, StringLookup.lookup(5354), StringLookup.lookup(5355), null)
            } else {
                // Unchanged HTML causes no reload, so loading is reported as finished directly.
                onWebViewChangeLoading(false)
            }
        }
    )
}
