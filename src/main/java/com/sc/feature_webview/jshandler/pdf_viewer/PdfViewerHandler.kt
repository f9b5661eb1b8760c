/*
 * Receives a bridge call whose JSON array carries a PDF reference, saves it through
 * PdfDownLoadManager and opens the saved file in another activity through a FileProvider content
 * URI. handler stores the callback and path first. On API 28 and below it checks a looked-up
 * permission and either requests it or continues, while newer versions continue directly. A
 * permission result resumes the same path through onRequestPermissionsResult, so
 * ShowNativePdfPreview depends on handler having set callback and pdfPath.
 */
package com.sc.feature_webview.jshandler.pdf_viewer

import app.analytics.AnalyticsLogger
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.core.content.FileProvider
import bridge.contract.BridgeResult
import com.sc.feature_webview.jsbridge.BridgeHandler
import com.sc.feature_webview.jsbridge.BridgeInterface
import com.sc.feature_webview.jsbridge.CallBackFunction
import com.sc.feature_webview.utils.PdfDownLoadManager
import crypto.StringLookup
import org.json.JSONArray
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.File

@SuppressLint("SyntheticAccessor")
class PdfViewerHandler(
    val bridge: BridgeInterface
) : BridgeHandler, KoinComponent {
    private val logger: AnalyticsLogger by inject()
    private val downloadManager: PdfDownLoadManager by inject()
    /**
     * Replaced on every handler call, so only the most recent request receives a failure report.
     */
    lateinit var callback: CallBackFunction
    lateinit var pdfPath: String

    companion object {
        const val WRITE_STORAGE = 100
    }

    override fun handler(name: String, data: String, callback: CallBackFunction) {
        this.callback = callback
        val payload = JSONArray(data)
        // The first array element is the value handed to saveBase64File; an empty or malformed
        // array throws here, before pdfPath is set.
        pdfPath = payload.getString(0)
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            val permission = StringLookup.lookup(997)
            if (!bridge.hasPermission(permission)) {
                bridge.requestPermission(this, WRITE_STORAGE, permission)
            } else
                ShowNativePdfPreview()
        }else {
            ShowNativePdfPreview()
        }
    }

    override fun onActivityResult(bridgeResult: BridgeResult<ActivityResult>) {
    }

    override fun onRequestPermissionsResult(bridgeResult: BridgeResult<Map<String, Boolean>>) {
        // Only the result of the request made in handler, under WRITE_STORAGE, is acted on.
        if (bridgeResult.requestCode != WRITE_STORAGE) return
        val results = bridgeResult.result
        var all = true
        // The preview runs only if every entry is true; an empty map leaves all true and also
        // proceeds.
        for ((_, value) in results) {
            if (!value) {
                all = false
                break
            }
        }
        if (all) {
            ShowNativePdfPreview()
        } else {
            callback.failed("Storage permission denied")
        }
    }

    fun ShowNativePdfPreview() {
        try {
            executeSavePdf()
        } catch (e: Exception) {
            // A failure is reported to the JS side with the exception message and also logged.
            callback.failed(e.message)
            logger.logException(e)
        }
    }

    private fun executeSavePdf() {
        downloadManager.saveBase64File(
            bridge.context,
            pdfPath,
            StringLookup.lookup(989),
            StringLookup.lookup(990)
        ) { path ->
            val uri = FileProvider.getUriForFile(
                bridge.context,
                bridge.context.packageName + StringLookup.lookup(3029),
                File(path)
            )
            val target = Intent(StringLookup.lookup(3030))
            target.setDataAndType(uri, StringLookup.lookup(3031))
            // Grants the receiving activity read access to the content URI, so it can open the
            // file without its own storage access.
            target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            bridge.activity.startActivity(target)
        }
    }

    override fun onSaveInstanceState(): Bundle? {
        return null
    }

    override fun restoreInstanceState(state: Bundle) {}
}
