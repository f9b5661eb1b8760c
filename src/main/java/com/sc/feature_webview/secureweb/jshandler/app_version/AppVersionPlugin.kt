/*
 * Answers bridge calls from web content with facts about the running app. The action name is
 * compared against decoded constants, and the matching value from the lazily injected
 * AppInfoProvider or the bridge's context is sent back through the callback. Unknown names and any
 * thrown exception both end in callBack.failed, so the caller gets a failure reply instead of an
 * exception.
 */
package com.sc.feature_webview.secureweb.jshandler.app_version

import app.common.AppInfoProvider
import com.sc.securewebview.jsbridge.BridgeHandler
import com.sc.securewebview.jsbridge.BridgeInterface
import com.sc.securewebview.jsbridge.CallBackFunction
import crypto.StringLookup
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AppVersionPlugin(private val bridge: BridgeInterface) : BridgeHandler, KoinComponent {
    // Inject AppInfoProvider lazily
    private val appInfo by inject<AppInfoProvider> (mode = LazyThreadSafetyMode.SYNCHRONIZED)

    override fun handler(name: String, data: String, callBack: CallBackFunction) {
        try {
            when (name) {
                StringLookup.decode(14141) -> callBack.success(appInfo.getVersionName(bridge.context))
                // The numeric version code is turned into text before it is sent.
                StringLookup.decode(14140) -> callBack.success(appInfo.getVersionCode().toString())
                StringLookup.decode(14139) -> callBack.success(appInfo.getAppName(bridge.context))
                StringLookup.decode(14138) -> callBack.success(bridge.context.packageName)
                else -> callBack.failed(StringLookup.decode(14142) + name)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // e.message can be null, and that null is passed on as the failure reason.
            callBack.failed(e.message)
        }
    }

    companion object
}
