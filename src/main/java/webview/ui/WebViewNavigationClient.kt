/*
 * WebView client that checks the requested URL on each navigation request. When that url is
 * allowed and an activity is current, it passes a view intent for it to the fragment's
 * webViewSettings handler.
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
                // request.url is the navigation target, so the intent targets the requested page.
                val target = request?.url?.toString()
                if(fragment.isAllowedUrl(target)){
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(target)
                    )
                    fragment.findNavController().popBackStack()
                    fragment.webViewSettings.handleIntent(intent, it)
                    return true
                }
            }
        } catch (e: Exception) {
            // Failures fall back to the default handling
        }
       // The default WebViewClient result is returned when no intent was passed on or an
       // exception was caught.
       return super.shouldOverrideUrlLoading(view, request)
    }
}
