/*
 * Bridge handler registered by getBridgeHandlers under its own pool name. No action of it is known
 * in the tree, so every call is answered as failed with the action name (as webbridge's
 * WebBridgeHandler does).
 */
package session

import com.sc.feature_webview.jsbridge.BridgeHandler
import com.sc.feature_webview.jsbridge.BridgeInterface
import com.sc.securewebview.jsbridge.CallBackFunction

class SessionHandler(private val bridge: BridgeInterface) : BridgeHandler {
    override fun handler(name: String, data: String, callBackFunction: CallBackFunction) {
        callBackFunction.failed("action is not supported[$name]")
    }
}
