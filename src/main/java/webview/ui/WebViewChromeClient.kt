/*
 * Chrome client that handles a request to open a new window. It reads the link under the last
 * touch from the WebView's hit test, and when the fragment allows that URL and an activity is
 * current, it passes a view intent to the deep link handler.
 */
package webview.ui

import android.content.Intent
import android.net.Uri
import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.navigation.fragment.findNavController
import app.shell.DeepLinkHandler
import com.sc.feature_webview.ui.secureweb.SecureWebViewBridgeFragment

class WebViewChromeClient (private val fragment: SecureWebViewBridgeFragment,
                           private val externalLinkHandler:DeepLinkHandler
):
    WebChromeClient() {
    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        // The hit test's extra can be null when no link was hit; isAllowedUrl receives it
        // unchanged.
        val href = view?.hitTestResult?.extra
        try {
            fragment.activityProvider.currentActivity?.let {
                if(fragment.isAllowedUrl(href)) {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(href)
                    )
                    fragment.findNavController().popBackStack()
                    externalLinkHandler.handleIntent(intent, it)
                    return true
                }

            }
        } catch (e: Exception) {
            // Failures leave the request unhandled
        }

        // False is returned when no activity is current, when the URL is not allowed, or when any
        // step throws, so WebView creates no window.
        return false
    }
}
