/*
 * Runs off the UI thread for InAppBrowserHandler.runOnThreadPool (mode 1, the "_system" target):
 * builds the view intent for the URL and hands it to OpenExternalTask on the UI thread, which
 * starts it from the host fragment.
 */
package background

import android.content.Intent
import android.net.Uri
import app.inappbrowser.OpenExternalTask
import com.sc.feature_webview.jshandler.in_app_browser.InAppBrowserHandler

class BackgroundTask(
    private val mode: Int,
    private val url: String?,
    private val handler: InAppBrowserHandler
) : Runnable {
    override fun run() {
        if (mode == 1) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            handler.bridge.activity.runOnUiThread(OpenExternalTask(handler, intent, url))
        }
    }
}
