/*
 * Dispatches one bridge call from the web page to a background task. When the handler name equals
 * the single recognised value, it queues a ServicingTask with the raw data and this handler on the
 * bridge's thread pool; any other name fails at once. The callback is stored before dispatch, and
 * the lifecycle overrides only defer to the interface defaults.
 */
package com.sc.feature_webview.jshandler.servicing

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.result.ActivityResult
import app.ui.callbacks.ItemSelectListener
import com.sc.feature_webview.jsbridge.BridgeHandler
import com.sc.feature_webview.jsbridge.BridgeInterface
import com.sc.feature_webview.jsbridge.CallBackFunction
import bridge.contract.BridgeResult
import eqwhbtf.an_2
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import tasks.ServicingTask

@SuppressLint("all")
class ServicingHandler(private val bridge: BridgeInterface):   BridgeHandler, KoinComponent {
    /**
     * Overwritten on each handler call, so only the most recent caller's callback is kept; reading
     * it before the first call throws UninitializedPropertyAccessException.
     */
    private lateinit var callback: CallBackFunction



    internal val viewEventListener:ItemSelectListener by lazy {get()  }
    override fun handler(handlerName: String, data: String, callback: CallBackFunction) {
        this.callback  = callback
        when (handlerName) {
          an_2.a(47256) -> {
                bridge.threadPool.execute(ServicingTask(data, this))
            }
            else -> {
                // The failure text is a fixed prefix followed by the unrecognised name.
                callback.failed(an_2.a(47257) + handlerName)
            }
        }

    }



    override fun onActivityResult(bridgeResult: BridgeResult<ActivityResult>) {
        super.onActivityResult(bridgeResult)


    }

    override fun onRequestPermissionsResult(bridgeResult: BridgeResult<Map<String, Boolean>>) {
        super.onRequestPermissionsResult(bridgeResult)


    }

    override fun onSaveInstanceState(): Bundle? {

        return super.onSaveInstanceState()
    }

    override fun restoreInstanceState(data: Bundle) {

        super.restoreInstanceState(data)
    }



}
