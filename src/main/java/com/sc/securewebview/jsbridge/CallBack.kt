/*
 * Binds one callback id to a bridge, so success and failed both reply through bridge.respond, with
 * OK and ERROR status respectively.
 */
package com.sc.securewebview.jsbridge

import app.webbridge2.JsBridge

class CallBack(
    val bridge: JsBridge,
    private val callbackId: String,
) : CallBackFunction {
    override fun success(responseData: Any?) {
        bridge.respond(callbackId, JSStatus.OK, responseData)
    }

    override fun failed(responseData: Any?) {
        bridge.respond(callbackId, JSStatus.ERROR, responseData)
    }
}
