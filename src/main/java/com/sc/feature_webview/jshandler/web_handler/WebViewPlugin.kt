/*
 * Handles two calls from a web page through the JS bridge. One closes the web view and starts
 * sign-in with a value from the page; the other opens the profile screen. The bridge passed in
 * does the closing, and the navigator comes from Koin, resolved on first use. The save, restore
 * and result callbacks keep no state.
 */
package com.sc.feature_webview.jshandler.web_handler

import android.os.Bundle
import androidx.activity.result.ActivityResult
import com.sc.feature_webview.jsbridge.BridgeHandler
import com.sc.feature_webview.jsbridge.BridgeInterface
import com.sc.feature_webview.jsbridge.CallBackFunction
import eqwhbtf.an_2
import app.ui.callbacks.WealthNavigator
import org.json.JSONArray
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import bridge.contract.BridgeResult

class WebViewPlugin(
    private val bridge: BridgeInterface
) : KoinComponent, BridgeHandler {

    /**
     * Lazy for holding [WealthNavigator]
     */
    private val navigator: Lazy<WealthNavigator> = inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * @param method String
     * @param args String
     * @param function CallBackFunction
     */
    override fun handler(method: String, args: String, function: CallBackFunction) {
        // The callback function is never invoked in either branch, so the page gets no reply, and
        // any other method name is ignored.
        if (method == an_2.a(16496)) {
            // JSONArray throws if args is not a JSON array, and getString(0) throws if the array
            // is empty. Only the first element is read.
            val data = JSONArray(args).getString(0)
            if (!data.isNullOrEmpty()) {
                // close webview
                bridge.popBackStack()

                // The page's string is passed as the second argument, with both flags false.
                navigator.value.startSignIn(an_2.a(16498), data, false, false)
            }
        }else if(method == an_2.a(16499)){
            navigator.value.openProfile()
        }
    }

    /**
     * @return Bundle?
     */
    override fun onSaveInstanceState(): Bundle? {
        // Returning null means this plugin adds nothing to the saved state.
        return null
    }

    /**
     * @param bundle Bundle
     */
    override fun restoreInstanceState(bundle: Bundle) {}

    /**
     * @param bridgeResult BridgeResult<ActivityResult>
     */
    override fun onActivityResult(bridgeResult: BridgeResult<ActivityResult>) {}

    /**
     * @param bridgeResult BridgeResult<Map<String, Boolean>>
     */
    override fun onRequestPermissionsResult(bridgeResult: BridgeResult<Map<String, Boolean>>) {}
}
