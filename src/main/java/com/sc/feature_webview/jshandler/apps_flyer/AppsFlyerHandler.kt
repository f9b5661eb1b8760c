/*
 * Passes analytics events from the web page to the injected `EventLogger`. The `data` argument is
 * read as a JSON array: element 0 is the event name, and element 1 is a JSON object string that
 * Gson turns into a map before `track` is called. Only one method name is handled, and it answers
 * with a fixed looked-up string. Any other name gets no callback.
 */
package com.sc.feature_webview.jshandler.apps_flyer

import android.os.Bundle
import androidx.activity.result.ActivityResult
import app.events.EventLogger
import bridge.contract.BridgeResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sc.feature_webview.jsbridge.BridgeHandler
import com.sc.feature_webview.jsbridge.BridgeInterface
import com.sc.feature_webview.jsbridge.CallBackFunction
import crypto.StringLookup
import org.json.JSONArray
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AppsFlyerHandler(
    private val bridge: BridgeInterface
) : BridgeHandler, KoinComponent {
    companion object

    private val appsFlyerTracker: EventLogger by inject()

    override fun handler(method: String, data: String, function: CallBackFunction) {
        // The array is parsed before the method check, so malformed `data` throws `JSONException`
        // for every method name, including ones that are not handled.
        val arr = JSONArray(data)
        if (StringLookup.get(14014) == method) {
            val event = arr.getString(0)
            val value = arr.getString(1)
            // With Gson's default mapping, JSON numbers inside the map arrive as `Double`:
            // `{"n":3}` gives `n = 3.0`.
            val map = Gson().fromJson<Map<String, Any?>>(
                value,
                object : TypeToken<HashMap<String?, Any?>?>() {}.type
            )
            appsFlyerTracker.track(event, map)
            function.success(StringLookup.get(14016))
        }
    }

    override fun onActivityResult(result: BridgeResult<ActivityResult>) {
    }

    override fun onRequestPermissionsResult(result: BridgeResult<Map<String, Boolean>>) {
    }

    override fun onSaveInstanceState(): Bundle? {
        return null
    }

    override fun restoreInstanceState(bundle: Bundle) {
    }
}
