/*
 * Takes analytics log calls from the web side. It turns the first argument into an event name and
 * an optional JSON object into a parameter map, then hands both to a LogEventRunnable on the
 * bridge's thread pool along with the callback. Parsing happens on the calling thread, and the
 * logging runs later on the pool. This handler keeps no state between calls.
 */
package com.sc.feature_webview.jshandler.firebase

import app.analytics.AnalyticsLogger
import android.os.Bundle
import androidx.activity.result.ActivityResult
import bridge.contract.BridgeResult
import com.sc.feature_webview.jsbridge.BridgeHandler
import com.sc.feature_webview.jsbridge.BridgeInterface
import com.sc.feature_webview.jsbridge.CallBackFunction
import app.common.AppInfoProvider
import eqwhbtf.an_2
import webview.firebase.LogEventRunnable
import org.json.JSONArray
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FirebaseAnalyticsHandler(val bridge: BridgeInterface) : BridgeHandler,
    KoinComponent {
    val logger : AnalyticsLogger by inject()
    val analytics : AppInfoProvider by inject()

    override fun handler(action: String, params: String, callback: CallBackFunction) {
        val json = JSONArray(params)
        when (action) {
            an_2.a(10809) -> {
                val firstArg = json.get(0)
                if (firstArg is String) { // 如果是String
                    // Every occurrence of one substring in the name is replaced, and the match is
                    // case-sensitive because ignoreCase is false.
                    var name = firstArg.replace(an_2.a(10810), an_2.a(10811), false)
                    // optJSONObject gives null when the second element is missing or is not an
                    // object, and then the event is logged with an empty map.
                    val tmp = json.optJSONObject(1); // 是不是bundle
                    val map : MutableMap<String, Any> = mutableMapOf()
                    tmp?.let {
                        for (key in tmp.keys()){
                            if (key != null){
                                // Values are copied as JSON returns them, so nested objects or
                                // arrays stay as JSON types in the map.
                                map[key] = tmp.get(key)
                            }else{
                               return
                            }
                        }
                    }
                    // The callback is passed on, so this method sends no answer itself on this
                    // path.
                    bridge.threadPool.execute(LogEventRunnable(this, name, map, callback))

                } else {  // 不是字符串参数异常
                    // Any first argument that is not a String is rejected before anything is
                    // queued.
                    callback.failed(an_2.a(10814))
                }
            }

        }
    }

    override fun onSaveInstanceState(): Bundle? {
        return null
    }

    override fun restoreInstanceState(input: Bundle) {
        // NO OP
    }

    override fun onRequestPermissionsResult(bridgeResult: BridgeResult<Map<String, Boolean>>) {
        // NO OP
    }

    override fun onActivityResult(bridgeResult: BridgeResult<ActivityResult>) {

    }

    companion object
}
