package com.sc.feature_webview.jshandler.push_notification

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.result.ActivityResult
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import bridge.contract.BridgeResult
import com.sc.feature_webview.jsbridge.BridgeHandler
import com.sc.feature_webview.jsbridge.BridgeInterface
import com.sc.feature_webview.jsbridge.CallBackFunction
import datastore.TokenDataStore
import eqwhbtf.an_2
import org.json.JSONObject as JsonObjectWrapper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import push.PushTokenTask

@SuppressLint("all")
class PushHandler(private val binderSdk: BridgeInterface): BridgeHandler, KoinComponent {
    /**
     * Overwritten on every handler call, so only the most recent request's callback is held;
     * reading it before the first call throws because it is lateinit.
     */
    lateinit var callback: CallBackFunction

    internal val tokenManager: TokenDataStore by inject()

    override fun handler(handlerName: String, data: String, callbackFunction: CallBackFunction) {
        callback = callbackFunction
        when (handlerName) {
            an_2.a(22945) -> {
                // The task is given this handler rather than callbackFunction, and no reply is
                // sent on this path.
                binderSdk.threadPool.execute(PushTokenTask(this))
            }
            an_2.a(22946) -> {
                // Blocks the calling thread until the token flow emits its first value.
                runBlocking {
                    try {
                        // A null token is replaced by a fixed fallback string, so success always
                        // carries a non-null value.
                        val token = tokenManager.token.first() ?: an_2.a(30453)
                        val res = JsonObjectWrapper().apply {
                            put(an_2.a(30454), token)
                        }
                        callback.success(res)
                    }catch (e: Exception){
                        // The exception message may be null.
                        callback.failed(e.message)
                    }
                }
            }
            else -> {
                // Unknown names fail with a message ending in the rejected name.
                callbackFunction.failed(an_2.a(22947) + handlerName)
            }
        }
    }

    /**
     * Permission and activity results are ignored by this handler.
     */
    override fun onRequestPermissionsResult(result: BridgeResult<Map<String, Boolean>>) {}

    override fun onActivityResult(result: BridgeResult<ActivityResult>) {}

    override fun onSaveInstanceState(): Bundle? {
        //do nothing
        return null
    }

    override fun restoreInstanceState(savedInstanceState: Bundle) {
        //do nothing
    }

    companion object
}
