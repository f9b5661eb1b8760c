/*
 * Routes web bridge calls to ThreatMetrix by handler name. One name sends LandaLio data in a
 * coroutine. One builds TMXProfilingOptions from a JSON array and starts profiling. One makes sure
 * profiling has started and returns the session id, and one replies with a fixed string. The
 * latest callback is kept in a field so that coroutine results and permission results can answer
 * it. Names that match none of these get no reply.
 */
package com.sc.feature_ember.jshandler.tmx

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsLogger
import app.tmx.TmxProfileCallback
import app.tmx2.TmxSessionHolder
import bridge.contract.BridgeResult
import com.tortazo.threatmetrix.TMXProfiling
import com.tortazo.threatmetrix.TMXProfilingOptions
import com.sc.feature_webview.jsbridge.BridgeHandler
import com.sc.feature_webview.jsbridge.BridgeInterface
import com.sc.feature_webview.jsbridge.BridgeInterfaceImpl
import com.sc.feature_webview.jsbridge.CallBackFunction
import eqwhbtf.an_2
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Bridge handler which forwards web calls to the ThreatMetrix (TMX) SDK.
 */

internal class EmberTmxHandler(
  bridge: BridgeInterfaceImpl,
  private val hostActivity: FragmentActivity?,
) : BridgeHandler,
    KoinComponent {

    private val bridge: BridgeInterface = bridge
    val logger: Lazy<AnalyticsLogger> = inject()
    private val tmxProfiling: TMXProfiling = TMXProfiling.getInstance()
    /**
     * Overwritten on every handler call. Reading it in onRequestPermissionsResult before any
     * handler call throws, because a lateinit property is unset until assigned.
     */
    private lateinit var callback: CallBackFunction

    override fun handler(
        handlerName: String,
        data: String,
        callback: CallBackFunction,
    ) {
        this.callback = callback
        when (handlerName) {
            an_2.a(446) -> {
                bridge.hostFragment.lifecycleScope.launch {
                    TmxSessionHolder.handler.sendLandaLioData()
                }
            }

            an_2.a(447) -> {
                // Element 0 may hold a session id, and element 1 may hold an array of custom
                // attribute strings.

                try {
                    val tmxAttributes = JSONArray(data)
                    val options = TMXProfilingOptions()
                    if (hostActivity != null) {
                        options.setTMXLandaLioRunningActivity(hostActivity)
                    }
                    // Element 0 becomes the session id unless it equals the string an_2.a(448)
                    // returns.
                    if (tmxAttributes.length() > 0 && tmxAttributes.getString(0) != an_2.a(448)) {
                        options.setSessionID(tmxAttributes.getString(0))
                    }
                    if (tmxAttributes.length() > 1 && tmxAttributes.getJSONArray(1).length() > 0) {
                        val attributes = ArrayList<String>(5)
                        // Keeps at most five attributes. An inner array of seven yields five, and
                        // one of three yields three.
                        val size = minOf(tmxAttributes.getJSONArray(1).length(), 5)
                        for (i in 0 until size) {
                            attributes.add(tmxAttributes.getJSONArray(1).getString(i))
                        }
                        options.setCustomAttributes(attributes)
                    }

                    // The profile result arrives later through TmxProfileCallback, which gets this
                    // handler and this call's callback.
                    tmxProfiling.profile(
                        options,
                        TmxProfileCallback(this@EmberTmxHandler, callback),
                    )
                } catch (e: JSONException) {
                    // getString or getJSONArray throws when an element is missing or has the wrong
                    // type. The caller gets the message, and the error is logged with a fixed
                    // prefix.
                    callback.failed(e.message)
                    logger.value.logException(Exception(an_2.a(450) + e.message))
                }
            }

            an_2.a(451) -> {
                bridge.hostFragment.lifecycleScope.launch {
                    TmxSessionHolder.startProfiling()
                    // Reads the parameter, not the field, so this call's callback gets the session
                    // id even if another call replaces the field before this coroutine resumes.
                    callback.success(
                        TmxSessionHolder.getSessionId(),
                    )
                }
            }

            an_2.a(452) -> {
                callback.success(an_2.a(453))
            }
        }
    }

    override fun onRequestPermissionsResult(result: BridgeResult<Map<String, Boolean>>) {
        var isPermissionDenied = false
        // A single false value counts as a denial. An empty or all-true map sends nothing, so only
        // a denial answers the callback here.
        for ((_, value) in result.result) {
            if (!value) {
                isPermissionDenied = true
                break
            }
        }

        if (isPermissionDenied) {
            callback.failed(an_2.a(455))
        }
    }

    companion object
}
