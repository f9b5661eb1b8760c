/*
 * The reply channel a handler gets for one call from the page: success and failure go back to the
 * page under the call's callbackId.
 */
package com.sc.feature_webview.jsbridge

import com.sc.securewebview.jsbridge.CallBackFunction
import com.sc.securewebview.jsbridge.JSStatus

class CallBack(
    private val bridgeTiny: BridgeTiny,
    private val callbackId: String
) : CallBackFunction {
    override fun success(responseData: Any?) {
        bridgeTiny.respond(callbackId, JSStatus.OK, responseData)
    }

    override fun failed(responseData: Any?) {
        bridgeTiny.respond(callbackId, JSStatus.ERROR, responseData)
    }
}
