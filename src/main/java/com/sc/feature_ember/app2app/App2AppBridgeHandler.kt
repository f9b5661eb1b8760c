/*
 * Dispatches named JS-bridge calls: one runs a CertificateTask on the bridge thread pool, others
 * reply at once from the SessionProvider2 singleton, and one also finishes the session with
 * RESULT_OK or RESULT_CANCELED. No state is saved, restored or taken from activity or permission
 * results.
 */
package com.sc.feature_ember.app2app

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.os.Bundle
import androidx.activity.result.ActivityResult
import com.sc.feature_webview.jsbridge.BridgeHandler
import com.sc.feature_webview.jsbridge.BridgeInterface
import com.sc.feature_webview.jsbridge.BridgeInterfaceImpl
import com.sc.feature_webview.jsbridge.CallBackFunction
import certificates.CertificateTask
import bridge.contract.BridgeResult
import eqwhbtf.an_2
import org.json.JSONArray
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class App2AppBridgeHandler(bridgeInterface: BridgeInterfaceImpl) : BridgeHandler, KoinComponent {

    val bridgeInterface: BridgeInterface = bridgeInterface

    /**
     * Resolved lazily by Koin when first read.
     */
    val plugin: CDVApp2AppPlugin? by inject()

    override fun handler(name: String, data: String, callback: CallBackFunction) {
        // Either of the two marker strings yields an empty array; any other data must be JSON
        // array text, or JSONArray throws before any name is checked.
        val args = if (data == an_2.a(7455) || data == an_2.a(7456)) JSONArray() else JSONArray(data)
        // A name matching none of the branches falls through without calling the callback.
        when (name) {
            an_2.a(7461) -> {
                // Runs off the calling thread; CertificateTask gets this handler, the parsed args
                // and the callback to reply with.
                bridgeInterface.threadPool.execute(
                    CertificateTask(
                        this,
                        args,
                        callback
                    )
                )
            }

            an_2.a(7462) -> {
                callback.success(App2AppSession.getInstance().responseBody)
            }

            an_2.a(7459) -> {
                callback.success(App2AppSession.getInstance().status)
            }

            an_2.a(7460) -> {
                callback.success(App2AppSession.getInstance().merchantName)
            }

            an_2.a(7457) ->{
                // The reply goes out before args is read, so args must still hold a string at
                // index 0; the comparison ignores case, and any other value gives RESULT_CANCELED.
                callback.success(App2AppSession.getInstance().merchantName)
                val appId = args.getString(0)
                val status = if (an_2.a(7458).equals(appId, ignoreCase = true)) {
                    RESULT_OK
                } else {
                    RESULT_CANCELED
                }

                App2AppSession.getInstance().finishWithResult(status)
            }

        }
    }


    override fun onSaveInstanceState(): Bundle? {
        return null
    }

    override fun restoreInstanceState(savedInstanceState: Bundle) {}

    override fun onActivityResult(result: BridgeResult<ActivityResult>) {}

    override fun onRequestPermissionsResult(result: BridgeResult<Map<String, Boolean>>) {}

}
