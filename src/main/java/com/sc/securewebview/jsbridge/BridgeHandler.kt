/*
 * Sets the contract for a named bridge handler. handler processes one message from the page and
 * replies through the CallBackFunction. BridgeInterfaceImpl's launchers call the activity-result
 * and permission-result methods. The saved-state pair lets a handler keep data across recreation.
 */
package com.sc.securewebview.jsbridge

import android.os.Bundle
import androidx.activity.result.ActivityResult
import com.sc.securewebview.jsbridge.permission.ResultContract
import org.json.JSONException

interface BridgeHandler {
    /**
     * 处理h5发送的消息
     *
     * @param data     参数
     * @param function 回传给h5结果
     */
    @Throws(JSONException::class)
    fun handler(name: String, data: String, function: CallBackFunction)

    /**
     * It's the implementation method of "Activity.onActivityResult" method
     */
    fun onActivityResult(contract: ResultContract<ActivityResult>) {}

    /**
     * It's the implementation method of "Activity.onRequestPermissionsResult" method
     */
    fun onRequestPermissionsResult(contract: ResultContract<Map<String, Boolean>>) {}

    /**
     * It's the implementation method of "Activity.onSaveInstanceState" method
     */
    fun onSaveInstanceState(): Bundle? {
        // Null means the handler has nothing to save. Override this together with
        // restoreInstanceState.
        return null
    }

    /**
     * It's the implementation method of "Activity.onRestoreInstanceState" method
     */
    fun restoreInstanceState(savedInstanceStateBundle: Bundle) {}
}
