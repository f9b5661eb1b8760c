/*
 * Hosts a MultiPurposeWebView in Compose. Close events and overridden URLs are passed to the
 * caller's callbacks, and the page is loaded in the update step.
 */
package com.sc.feature_webview.ui.commonweb

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.theme.ThemeColor
import com.sc.feature_webview.ui.MultiPurposeWebView
import crypto.StringLookup

@Composable
fun CommonWebView(
    url: String,
    onBack: () -> Unit,
    overrideUrlHandler: (uri: Uri?) -> Boolean,
    backGroundColor:ThemeColor = ThemeColor.ResourceColor.WhiteLightRes
) {
    val context = LocalContext.current
    // The colour is resolved once and captured by factory, which runs only when the view is
    // created, so later colour changes are not applied.
    val webViewBackground = backGroundColor.resolveColorInt(context)

    Box {
        AndroidView(
            factory = {
                MultiPurposeWebView(it).apply {
                    hookShouldOverrideUrlLoading(overrideUrlHandler)
                    setBackgroundColor(webViewBackground)
                    setShouldInterceptRequests(false)
                    setCloseHandler {
                        onBack()
                    }
                    setRedirectHandler {
                        // redirects are ignored here
                    }
                }
            },
            update = {
                if (url.startsWith(StringLookup.lookup(12166))) {
                    overrideUrlHandler(Uri.parse(url))
                } else {
                    it.loadUrl(url)
                }
            },
            modifier = Modifier.fillMaxSize(),
        )
    }
}
