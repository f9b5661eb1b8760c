/*
 * Relays analytics calls from a web page to the injected AnalyticsLogger. handler parses the JSON
 * argument array, matches the method name against looked-up strings, and then does one of three
 * things: logs a purchase, sets the user id, or logs a screen event. Each branch then answers
 * through the callback. The lifecycle overrides keep no state.
 */
package com.sc.retail.scmobile.firebase

import app.analytics.AnalyticsLogger
import android.os.Bundle
import androidx.activity.result.ActivityResult
import bridge.contract.BridgeResult
import com.sc.feature_webview.jsbridge.BridgeHandler
import com.sc.feature_webview.jsbridge.BridgeInterface
import com.sc.feature_webview.jsbridge.CallBackFunction
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.json.JSONArray
import org.json.JSONObject
import strings.StringLookup

class FirebasePerformanceHandler(val bridge: BridgeInterface) : BridgeHandler,
    KoinComponent {

    companion object

    private val tracker: AnalyticsLogger by inject()

    override fun handler(method: String, json: String, cbFunction: CallBackFunction) {
        // Malformed JSON throws here before any callback runs, and a method name matching no
        // branch gets no callback at all.
        val data = JSONArray(json)
        when (method) {
            StringLookup.lookup(38338) -> {
                val productId = data.get(0)
                // optLong yields 1 when the second element is absent or not numeric, so ["p1"]
                // logs price 1.
                val price = data.optLong(1, 1L)

                if (productId is String) {
                    tracker.logPurchase(price, productId, productId)
                    cbFunction.success()
                } else {
                    cbFunction.failed(StringLookup.lookup(38330))
                }
            }

            StringLookup.lookup(38335) -> {
                // With an empty array a looked-up default id is used; a non-string first element
                // makes the cast throw.
                val userId = if (data.length() > 0) {
                    data.get(0) as String
                } else {
                    StringLookup.lookup(38337)
                }
                tracker.setUserId(userId)
                cbFunction.success()
            }



            StringLookup.lookup(38331) -> {
                val screenName = data.get(0)
                // A missing or non-object second element becomes an empty object, so the event
                // logs with no parameters.
                val params = data.optJSONObject(1) ?: JSONObject()

                if (screenName is String) {
                    val analyticsParams = mutableMapOf<String, Any>()
                    val keys = params.keys()
                    // A null key ends the loop without logging the event
                    while (true) {
                        if (!keys.hasNext()) {
                            tracker.logScreenEvent(screenName, analyticsParams)
                            break
                        }
                        val key = keys.next() ?: break
                        // Every value is stored as its string form, so {"n":5} gives "5".
                        val value = params.optString(key, StringLookup.lookup(38333))
                        analyticsParams[key] = value as Any
                    }
                    cbFunction.success()
                } else {
                    cbFunction.failed(StringLookup.lookup(38330))
                }
            }
        }
    }

    override fun onActivityResult(result: BridgeResult<ActivityResult>) {

    }

    override fun onRequestPermissionsResult(result: BridgeResult<Map<String, Boolean>>) {

    }

    /**
     * Returning null means nothing is saved, matching the empty restoreInstanceState.
     */
    override fun onSaveInstanceState(): Bundle? {
        return null
    }

    override fun restoreInstanceState(state: Bundle) {

    }

}
