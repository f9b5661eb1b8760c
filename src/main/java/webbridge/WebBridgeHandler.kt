/*
 * Bridge handler registered by getBridgeHandlers next to the camera, cache and sharing handlers.
 * No action of it is known in the tree, so every call is answered as failed with the action name.
 */
package webbridge

import com.sc.securewebview.jsbridge.BridgeHandler
import com.sc.securewebview.jsbridge.BridgeInterface
import com.sc.securewebview.jsbridge.CallBackFunction

class WebBridgeHandler(private val bridge: BridgeInterface) : BridgeHandler {
    override fun handler(name: String, data: String, function: CallBackFunction) {
        function.failed("action is not supported[$name]")
    }
}
