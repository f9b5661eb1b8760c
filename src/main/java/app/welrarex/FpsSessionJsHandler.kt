/*
 * Copies values sent from web content into fpsSessionData of the current session in SessionStore.
 * Each action stores the payload's first element in the field of the same name. The two readiness
 * actions parse it as a boolean and set the value of the object returned. Unknown actions are
 * ignored, and nothing is ever sent back through the callback.
 */
package app.welrarex

import app.session3.SessionStore

import com.sc.feature_webview.jsbridge.BridgeHandler
import com.sc.feature_webview.jsbridge.BridgeInterface
import com.sc.feature_webview.jsbridge.BridgeInterfaceImpl
import com.sc.feature_webview.jsbridge.CallBackFunction

import org.json.JSONArray

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class FpsSessionJsHandler(bridge: BridgeInterfaceImpl) : BridgeHandler,
    KoinComponent {
    private val bridge: BridgeInterface = bridge

    private val sessionProvider : SessionStore
        by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            get()
        }

    override fun handler(action: String, data: String, callbackContext: CallBackFunction) {
        // The payload is parsed before the action is checked, so every action throws here unless
        // data is a JSON array with an element at index 0.
        val dataArray = JSONArray(data)
        val actionContent = dataArray.getString(0)

        val fpsSession = sessionProvider.emberSessionData.fpsSessionData
        when(action) {
            "fpsProfileVOList" -> fpsSession.fpsProfileVOList = actionContent
            "isCustomerReadyToEnterSCPaySetting" -> {
                // parseBoolean gives true only for "true" in any letter case; any other text gives
                // false.
                fpsSession.isCustomerReadyToEnterSCPaySetting.value = java.lang.Boolean.parseBoolean(actionContent)
            }
            "limitVO" -> fpsSession.limitVO = actionContent
            "isCustomerReadyToPay" -> fpsSession.isCustomerReadyToPay.value = java.lang.Boolean.parseBoolean(actionContent)
            "fpsDefaultProxyType" -> fpsSession.fpsDefaultProxyType = actionContent
            "introVO" -> fpsSession.introVO = actionContent
        }
    }
}
