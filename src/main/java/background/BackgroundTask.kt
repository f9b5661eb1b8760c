/*
 * Runs off the UI thread for two bridge handlers. Mode 1, InAppBrowserHandler.runOnThreadPool (the
 * "_system" target): builds the view intent for the URL and hands it to OpenExternalTask on the UI
 * thread, which starts it from the host fragment. Mode 2, QrImagePlugin's "importFromLibrary":
 * keeps the call's callback as the plugin's pluginCallback and opens the image picker on the UI
 * thread; the picked image comes back to the plugin's onActivityResult (REQUEST_PICK_IMAGE, 1).
 */
package background

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import app.files.QrImagePlugin
import app.inappbrowser.OpenExternalTask
import com.sc.feature_webview.jsbridge.CallBackFunction
import com.sc.feature_webview.jshandler.in_app_browser.InAppBrowserHandler

class BackgroundTask private constructor(
    private val mode: Int,
    private val url: String?,
    private val handler: InAppBrowserHandler?,
    private val plugin: QrImagePlugin?,
    private val callback: CallBackFunction?,
) : Runnable {
    constructor(mode: Int, url: String?, handler: InAppBrowserHandler) : this(mode, url, handler, null, null)

    constructor(mode: Int, plugin: QrImagePlugin, callback: CallBackFunction) : this(mode, null, null, plugin, callback)

    override fun run() {
        if (mode == 1) {
            val handler = handler!!
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            handler.bridge.activity.runOnUiThread(OpenExternalTask(handler, intent, url))
        } else if (mode == 2) {
            val plugin = plugin!!
            plugin.pluginCallback = callback
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            plugin.bridge.activity.runOnUiThread {
                plugin.bridge.startActivityForResult(plugin, intent, 1)
            }
        }
    }
}
