/*
 * Shows a web page in a full-screen popup with back and share actions, and lays a login notice
 * over its bottom when the user is logged out. The outer composable wraps PopupScreen and passes
 * the URL to the inner one, which hosts a MultiPurposeWebView through AndroidView. The WebView
 * reports load progress to a callback that sets a shared state flag, and while that flag is true a
 * loading indicator is drawn over the page.
 */
package com.sc.invest.ui.house_views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.unit.dp
import com.sc.invest.ui.article.detail.ArticleDetailLoading
import com.sc.invest.ui.common.PreLoginNoticeComponent
import com.sc.feature_webview.ui.MultiPurposeWebView
import com.sc.ui_components.popupscreen.PopupScreen
import eqwhbtf.an_2
import theme.AppTheme

@Composable
fun HouseViewsWebPopupContent(
    pageUrl: String,
    isLogin: Boolean,
    onBackPressed: () -> Unit,
    onShareClick: () -> Unit,
    onClickLogin: () -> Unit,
) {

    // The popup and the notice share one Box, so the notice, declared later, is drawn on top of
    // the page instead of beside it.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // The title comes from an_2.a(21175); the close button is hidden, so leaving goes through
        // onBackPressed only.
        PopupScreen(
            title = an_2.a(21175),
            showCloseButton = false,
            onBackPressed = { onBackPressed() },
            backgroundColor = Color.White,
            showShareButton = true,
            onShareClick = onShareClick,
            content = {
                HouseViewsWebPopupInnerContent(pageUrl)
            }
        )

        if (!isLogin) {
            // Login notice pinned to the bottom of the popup
            Box(
                modifier = Modifier
                    .padding(horizontal = 15.dp)
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 35.dp)
            ) {
                PreLoginNoticeComponent(onClickLogin)
            }
        }
    }
}

/**
 * The form HouseViewsWebPageScreen calls: close is the popup's back action (both leave the page),
 * and segmentChosen is the login flag (ArticleNavigation hands the same value to the article list
 * as isUserLogin).
 */
@Composable
fun HouseViewsWebPopupContent(
    pageUrl: String,
    onClickClose: () -> Unit,
    onClickShare: () -> Unit,
    onClickLogin: () -> Unit,
    segmentChosen: Boolean,
) {
    HouseViewsWebPopupContent(
        pageUrl = pageUrl,
        isLogin = segmentChosen,
        onBackPressed = onClickClose,
        onShareClick = onClickShare,
        onClickLogin = onClickLogin,
    )
}

/**
 * The WebView that handles the actual page display.
 *
 * @param pageUrl The URL of the page to load.
 */
@Composable
fun HouseViewsWebPopupInnerContent(
    pageUrl: String,
) {

    val context = LocalContext.current

    // The view is handed to AndroidView's factory, which attaches the progress handler and turns
    // request interception off before returning it.
    val webView = MultiPurposeWebView(context)

    // Tracks whether the page is still loading
    val isWebViewLoading = remember { mutableStateOf(false) }

    // Any progress short of 100 counts as loading: 40 sets the flag true, 100 sets it false. The
    // flag starts false, so nothing shows before the first report.
    val onWebPageLoad: (Int) -> Unit = onWebPageLoad@{ progress: Int ->
        isWebViewLoading.value = progress != 100
    }

    // Divider on top, the WebView below with the loading indicator drawn over it
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Divider(
            color = AppTheme.Colors.Outline.color(),
            thickness = 1.dp,
        )
        Box(
            modifier = Modifier
                .fillMaxWidth(),
        ) {
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                // The update block calls loadUrl with pageUrl once the view exists; weight(1f)
                // lets the WebView take the column's remaining height.
                AndroidView(
                    factory = { context ->
                        webView.setOnProgressHandler { onWebPageLoad(it) }

                        webView.setShouldInterceptRequests(false)

                        webView
                    },
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),

                    update = { webview: MultiPurposeWebView ->
                        webview.loadUrl(pageUrl)
                    }
                )
            }

            // Declared after the column in the same Box, so the indicator covers the WebView until
            // progress reaches 100.
            if (isWebViewLoading.value) {
                ArticleDetailLoading(false)
            }
        }
    }
}
