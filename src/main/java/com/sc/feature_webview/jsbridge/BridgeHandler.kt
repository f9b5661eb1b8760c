/*
 * Contract for a native handler that is invoked by name with page data and answers through
 * CallBackFunction. Permission results, activity results and state save and restore are optional
 * hooks that default to doing nothing.
 */
package com.sc.feature_webview.jsbridge

import android.os.Bundle
import androidx.activity.result.ActivityResult
import bridge.contract.BridgeResult
import com.sc.securewebview.jsbridge.CallBackFunction

/**
 * @desc 该类用于定义native与html的交流方式，以及在native执行回调通知html
 */
interface BridgeHandler {
    fun onRequestPermissionsResult(bridgeResult: BridgeResult<Map<String, Boolean>>) {}

    fun onActivityResult(bridgeResult: BridgeResult<ActivityResult>) {}

    fun handler(
        name: String, data: String,
        callBackFunction: CallBackFunction
    )

    fun restoreInstanceState(bundle: Bundle) {}

    fun onSaveInstanceState(): Bundle? = null
}
