/*
 * Stores HTTP requests that arrive through the web bridge so they can be looked up later by URL
 * and correlation id. On the "cacheRequest" action it parses a JSON array of method, URL, body and
 * header object. For http or https URLs it puts an HttpRequest into the companion map and reports
 * success; any other scheme, or a parse error, is reported through the callback's failed method.
 * The map lives in the companion object, so every handler instance writes to the same map.
 */
package app.httpcache

import android.os.Bundle
import androidx.activity.result.ActivityResult
import com.sc.securewebview.jsbridge.BridgeHandler
import com.sc.securewebview.jsbridge.BridgeInterface
import com.sc.securewebview.jsbridge.CallBackFunction
import com.sc.securewebview.jsbridge.permission.ResultContract
import com.sc.securewebview.util.SecureWebViewManager
import org.json.JSONArray

class CacheBridgeHandler(private val binderSdk: BridgeInterface) : BridgeHandler {
    /**
     * Overwritten on every handler call, so only the callback of the most recent call is kept.
     */
    private var callback: CallBackFunction? = null

    override fun handler(action: String, data: String, callbackContext: CallBackFunction) {
        this.callback = callbackContext
        if (action == "cacheRequest") {
            try {
                // A non-array payload, a missing index or a wrong element type throws here or
                // below, and the catch reports it through failed.
                val jsonArray = JSONArray(data)
                val method = jsonArray.getString(0)
                val url = jsonArray.getString(1)
                val requestBody = jsonArray.getString(2)
                // getJSONObject throws unless index 3 is a JSON object, so headerParam is never
                // null past this line.
                val headerParam = jsonArray.getJSONObject(3)
                if (url.startsWith("http://", true) || url.startsWith("https://", true)) {
                    val additionalDynamicHandlerList = SecureWebViewManager.additionalDynamicHandlerList
                    // Requests are keyed by url plus correlation id
                    pendingRequests[url + headerParam?.opt("Correlation-Id")] = HttpRequest(
                        method,
                        url,
                        headerParam.let { jsonObj -> jsonObj.keys().asSequence().map {key -> key to jsonObj.get(key)}.toMap() },
                        requestBody)
                    // Success is only reported after the request is stored.
                    callback?.success()
                } else {
                    val additionalDynamicHandlerList = SecureWebViewManager.additionalDynamicHandlerList
                    callback?.failed("scheme is not supported, native http request will ignore for this link[$url]")
                }
            } catch (e: Exception) {
                e.message
                val additionalDynamicHandlerList = SecureWebViewManager.additionalDynamicHandlerList
                // e.message may be null, in which case failed receives null.
                callback?.failed(e.message)
            }
        } else if (action == "log") {
            val additionalDynamicHandlerList = SecureWebViewManager.additionalDynamicHandlerList
        }
    }


    override fun onActivityResult(bridgeActivityResult: ResultContract<ActivityResult>) {
    }

    override fun onRequestPermissionsResult(permissionResult: ResultContract<Map<String, Boolean>>) {
    }
    /**
     * Returns null, so nothing is saved and pendingRequests is not carried through saved state.
     */
    override fun onSaveInstanceState(): Bundle? {
        return null
    }

    override fun restoreInstanceState(state: Bundle) {
    }
    companion object {
        public val pendingRequests: LinkedHashMap<String, HttpRequest?> = linkedMapOf()
    }
}
