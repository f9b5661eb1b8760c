/*
 * Download listener of MultiPurposeWebViewFragment's web view: keeps the URL as the fragment's
 * pending download and asks for the permission whose grant makes the fragment's
 * permissionLauncher enqueue it.
 */
package tr

import android.webkit.DownloadListener
import com.sc.feature_authentication.ui.webview.MultiPurposeWebViewFragment
import eqwhbtf.an_2

class WebViewDownloadListener(private val fragment: MultiPurposeWebViewFragment) : DownloadListener {
    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long,
    ) {
        if (url == null) return
        fragment.pendingDownloadUrl = url
        // The same key the launcher's callback checks for.
        fragment.permissionLauncher.launch(arrayOf(an_2.a(19562)))
    }
}
