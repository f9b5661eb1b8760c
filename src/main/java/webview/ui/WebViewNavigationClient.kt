/*
 * WebView client that checks the WebView's current url on each navigation request, not the
 * requested URL. When that url is allowed and an activity is current, it passes a view intent for
 * it to the fragment's webViewSettings handler.
 */
package webview.ui

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.findNavController
import com.sc.feature_webview.ui.secureweb.SecureWebViewBridgeFragment

class WebViewNavigationClient(val fragment: SecureWebViewBridgeFragment): WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        try {
            val activityProvider = fragment.activityProvider
            activityProvider.currentActivity?.let {
                // view?.url is the page already loaded, while request.url is never read, so the
                // intent targets the current page.
                if(fragment.isAllowedUrl(view?.url)){
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(view?.url)
                    )
                    fragment.findNavController().popBackStack()
                    fragment.webViewSettings.handleIntent(intent, it)
                }
            }
        } catch (e: Exception) {
            // Failures fall back to the default handling
        }
       // The default WebViewClient result is returned whether or not an intent was passed on or an
       // exception was caught.
       return super.shouldOverrideUrlLoading(view, request)
    }
}
