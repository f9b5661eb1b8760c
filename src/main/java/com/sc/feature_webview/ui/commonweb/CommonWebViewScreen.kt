/*
 * Shows a web view inside a full-screen Scaffold, with a title bar only when isShowTitleBar is
 * true; onBack reaches both the bar and the web view.
 */
package com.sc.feature_webview.ui.commonweb

import android.annotation.SuppressLint
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.systemBarsPadding
import app.theme.ThemeColor.ResourceColor

/**
 * By default the URL handler returns false for every Uri, and onBack does nothing.
 */
@Composable
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
fun CommonWebViewScreen(
    title: String,
    url: String,
    isShowTitleBar: Boolean,
    overrideUrlHandler:(Uri?)->Boolean = {
        false
    },
    onBack: () -> Unit = {}
    ) {
    // The background comes before systemBarsPadding, so the color also fills the system bar areas
    // while the content is inset.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(ResourceColor.WhiteLightRes.composeColor())
            .systemBarsPadding(),
        topBar = {
            if(isShowTitleBar) WebViewBar(title = title, onBack = onBack)
        },
    ) {
        // The content padding is intentionally not applied to the web view.
        CommonWebView(
            url,
            overrideUrlHandler = overrideUrlHandler, onBack = onBack)
    }
}
