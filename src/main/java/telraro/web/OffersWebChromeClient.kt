/*
 * Routes links that a web page tries to open in a new window, and mirrors page-load progress into
 * a shared loading flag. onCreateWindow takes the URL from the WebView's last hit-test result and
 * sends it one of three ways. Links matching the in-app patterns pop the fragment and go to
 * DeepLinkHandler. Other http or https links on the fixed host or its subdomains load in the same
 * WebView. Anything else goes to an ACTION_VIEW intent. An exception while routing clears the
 * loading flag.
 */
package telraro.web

import android.content.Intent
import android.net.Uri
import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import androidx.navigation.fragment.findNavController

import app.shell.DeepLinkHandler

import com.sc.feature_cyroria.ui.telraro.CcOffersWebFragment

class OffersWebChromeClient(
  private val fragment: CcOffersWebFragment,
  private val urlHandler: DeepLinkHandler,
  private val loadingState: MutableState<Boolean>,
) : WebChromeClient() {
  override fun onCreateWindow(
    view: WebView?,
    isDialog: Boolean,
    isUserGesture: Boolean,
    resultMsg: Message?,
  ): Boolean {
    val context = view?.context
    val webViewResult = view?.hitTestResult
    val url = webViewResult?.extra
    try {
      val parsed = url?.let { Uri.parse(it) }
      when {
        // This test must come first: every in-app link is also http or https on a subdomain of the
        // fixed host, so the next branch would otherwise load it inside the WebView.
        isAppDeepLink(parsed) -> {
          fragment.findNavController().popBackStack()
          val uri = Uri.parse(url)
          urlHandler.openUri(uri, context as AppCompatActivity)
        }

        view != null && url != null && isWebScheme(parsed) && isScHost(parsed?.host) ->
          view.loadUrl(url)

        else -> {
          val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
          context?.startActivity(intent)
        }
      }
    } catch (e: Exception) {
      loadingState.value = false
    }
    // Returning true tells WebView the request is handled, and resultMsg is never sent, so no new
    // window is ever created.
    return true
  }

  private fun isWebScheme(uri: Uri?): Boolean {
    val scheme = uri?.scheme ?: return false
    return scheme.equals("https", ignoreCase = true) || scheme.equals("http", ignoreCase = true)
  }

  private fun isScHost(host: String?): Boolean =
    host != null && (host.equals("sc.com", ignoreCase = true) || host.endsWith(".sc.com", ignoreCase = true))

  private fun isAppDeepLink(uri: Uri?): Boolean {
    if (!isWebScheme(uri)) return false
    val host = uri?.host ?: return false
    val path = uri.path ?: return false
    return (host.equals("retail.sc.com", ignoreCase = true) && path.startsWith("/scmobile/hk")) ||
      (host.equals("m.sc.com", ignoreCase = true) && path.startsWith("/hk/scmob"))
  }

  override fun onProgressChanged(view: WebView?, newProgress: Int) {
    super.onProgressChanged(view, newProgress)
    // Any progress below 100 keeps the flag set; only reaching 100 clears it.
    loadingState.value = newProgress != 100
  }
}
