/*
 * Receives bridge calls from the web page. For cacheRequest, it parses a JSON array into an
 * HttpRequest, stores it in a process-wide map keyed by URL plus correlation id, and replies
 * through the callback. The most recent callback is kept in a field and answered with success or
 * failed. The log action only writes to Logger2, and any other action is ignored without a reply.
 * The permission, activity-result and saved-state hooks do nothing.
 */
package web.bridge

import android.os.Bundle
import androidx.activity.result.ActivityResult
import logging.Logger2
import bridge.contract.BridgeResult
import com.sc.feature_webview.jsbridge.BridgeHandler
import com.sc.feature_webview.jsbridge.BridgeInterface
import com.sc.securewebview.jsbridge.CallBackFunction
import org.json.JSONArray

class HttpRequestHandler(val bridge: BridgeInterface) : BridgeHandler {

    var callback: CallBackFunction? = null

    companion object {
        /**
         * Shared by every handler instance through the companion. Insertion order is kept, and a
         * repeated key overwrites the earlier request.
         */
        @JvmField
        val pendingRequests = LinkedHashMap<String, HttpRequest>()
    }

    override fun onRequestPermissionsResult(permissionResult: BridgeResult<Map<String, Boolean>>) = Unit

    override fun onActivityResult(bridgeActivityResult: BridgeResult<ActivityResult>) = Unit

    override fun handler(action: String, data: String, callbackContext: CallBackFunction) {
        this.callback = callbackContext

        if (action == "cacheRequest") {
            try {
                // Expected shape is [method, url, body, headersObject]. A short array or a
                // non-object at index 3 throws JSONException and ends in the catch below.
                val json = JSONArray(data)

                val method = json.getString(0)
                val url = json.getString(1)
                val body = json.getString(2)
                val headers = json.getJSONObject(3)

                if (!(url.startsWith("http://", true) || url.startsWith("https://", true))) {
                    Logger2.log("HttpHandler==>http-request: scheme is not supported, native http request will ignore for this link[$url]")
                    callback?.failed("scheme is not supported, native http request will ignore for this link[$url]")
                    return
                }
                Logger2.log("HttpHandler==>http-request: cacheRequest, url: $url, data:$data")

                // Requests are cached per URL and correlation id
                val key = url + headers["Correlation-Id"]
                // A headers object without Correlation-Id makes JSONObject.get throw, so such a
                // request is reported as failed instead of stored.
                pendingRequests[key] = HttpRequest(method, url, JsonMapUtils.toMap(headers), body)
                callback?.success()
            } catch (e: Exception) {
                Logger2.log("HttpHandler==>http-request: cacheRequest failed: ${e.message}")
                callback?.failed(e.message)
            }
        } else if (action == "log") {
            Logger2.log("HttpHandler==>http-request: log, action:$action, data: $data")
        }
    }

    override fun onSaveInstanceState(): Bundle? {
        return null
    }

    override fun restoreInstanceState(state: Bundle) = Unit
}
