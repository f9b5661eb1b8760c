/*
 * Saves a file for a bridge call in one of two ways: it queues a download from a path, or it
 * decodes a base64 payload, and it reports the result through the caller's callback. handler first
 * stores the action, params and callback in fields. It then either calls executeDownload at once
 * or asks the bridge for a permission. A granted result re-enters executeDownload, which reads
 * those same fields. So handler must run before executeDownload or onRequestPermissionsResult, or
 * the lateinit fields throw.
 */
package com.sc.feature_webview.jshandler.download_manager

import app.analytics.AnalyticsLogger
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import bridge.contract.BridgeResult
import com.sc.feature_webview.jsbridge.BridgeHandler
import com.sc.feature_webview.jsbridge.BridgeInterface
import com.sc.feature_webview.jsbridge.CallBackFunction
import com.sc.feature_webview.utils.PdfDownLoadManager
import eqwhbtf.an_2
import org.json.JSONArray
import org.json.JSONException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DownloadHandler(val bridge: BridgeInterface) : BridgeHandler,
    KoinComponent {
    /**
     * These fields are set by handler and kept so the deferred permission path can still reach the
     * same request.
     */
    lateinit var callback: CallBackFunction
    lateinit var params: String
    lateinit var action: String
    val pdfManager : PdfDownLoadManager by inject()
    val logger : AnalyticsLogger by inject()

    fun executeDownload() {
        when (action) {
            an_2.a(31889) -> {
                // Only the first element of the JSON array is read. An empty array makes
                // getJSONObject(0) throw JSONException, which is not caught in this method.
                val params = JSONArray(params)
                val param = params.getJSONObject(0)

                val context = param.getString(an_2.a(31890))
                // The context value picks the branch: a match queues a download from the given
                // path, and anything else takes the base64 save path.
                if(an_2.a(31891) == context){
                    val path = param.getString(an_2.a(31891))
                    val filename = param.getString(an_2.a(31893))
                    val type = param.getString(an_2.a(31894))
                    // An empty path sends a failure message and queues nothing.
                    if(path != null && path.isNotEmpty()){
                        pdfManager.enqueueDownload(bridge.context,path, filename, type, true, null)
                        callback.success(path)
                    }else{
                        callback.failed(an_2.a(31896))
                    }
                } else {
                    val base64 = param.getString(an_2.a(31897))
                    val filename = param.getString(an_2.a(31893))
                    val type = param.getString(an_2.a(31898))
                    // The try covers only the saveBase64File call. Success is reported from its
                    // lambda with the resulting uri, and a thrown exception is sent to the caller
                    // and logged.
                    try {
                        pdfManager.saveBase64File(bridge.context, base64, filename, mimeType = type) {
                            uri->
                            callback.success(uri)
                        }
                    } catch (e: Exception) {
                        callback.failed(e.message)
                        logger.logException(e)
                    }
                }
            }
        }
    }

    @Throws(JSONException::class)
    override fun handler(action: String, params: String, callback: CallBackFunction) {
        this.callback = callback
        this.params = params
        this.action = action

        // Storage permission is only needed up to Android 9
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            val hasPermission = bridge.hasPermission(
              *arrayOf(an_2.a(31905))
            )

            if (hasPermission) {
                executeDownload()
            } else {
                // The download is not run here; it waits for onRequestPermissionsResult.
                bridge.requestPermission(this,REQUEST_PERMISSION, an_2.a(31905))
            }
        } else {
            executeDownload()
        }
    }

    /**
     * Nothing is saved, so the pending request in the fields is not kept in a Bundle.
     */
    override fun onSaveInstanceState(): Bundle? {
        return null
    }

    override fun restoreInstanceState(input: Bundle) {
    }

    override fun onRequestPermissionsResult(bridgeResult: BridgeResult<Map<String, Boolean>>) {
        // Only a granted entry for the matching key runs the download. A denied result sends
        // nothing back through the callback.
        bridgeResult.result.forEach { (key, granted) ->
            when (key) {
               an_2.a(31908) -> {
                   if (granted) {
                       executeDownload()
                   }
               }
            }
        }
    }

    override fun onActivityResult(bridgeResult: BridgeResult<ActivityResult>) {

    }


    companion object {
        private const val REQUEST_PERMISSION = 1
    }
}
