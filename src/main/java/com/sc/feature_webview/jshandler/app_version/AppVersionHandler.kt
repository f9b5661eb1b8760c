/*
 * Answers web-page queries about the running app by comparing the requested method name with
 * looked-up strings and passing the app name, package name, build flavor or version code to the
 * callback. The checks are separate `if` statements, not an `else` chain, so every comparison runs
 * on each call. A method name that matches none of them gets no callback at all. The lifecycle
 * hooks do nothing, and the handler keeps no state.
 */
package com.sc.feature_webview.jshandler.app_version

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.ActivityResult
import app.common.AppInfoProvider
import bridge.contract.BridgeResult
import com.sc.feature_webview.jsbridge.BridgeHandler
import com.sc.feature_webview.jsbridge.BridgeInterface
import com.sc.feature_webview.jsbridge.CallBackFunction
import crypto.StringLookup
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AppVersionHandler(
    private val bridge: BridgeInterface
) : BridgeHandler, KoinComponent {
    companion object

    private val appInfo: AppInfoProvider by inject()

    override fun handler(method: String, data: String, function: CallBackFunction) {
        try {
            if (method == StringLookup.get(37222)) {
                function.success(appInfo.getAppName(bridge.context))
            }

            if (method == StringLookup.get(37223)) {
                function.success(bridge.activity.packageName)
            }

            if (method == StringLookup.get(37224)) {
                function.success(appInfo.getBuildFlavor())
            }

            if (method == StringLookup.get(37225)) {
                // The version code is turned into text, so the page gets a string in the same form
                // as the other three answers.
                function.success(appInfo.getVersionCode().toString())
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // Package info could not be read; answer with a fallback value
            function.success(StringLookup.get(37226))
        }
    }

    override fun onActivityResult(result: BridgeResult<ActivityResult>) {
    }

    override fun onRequestPermissionsResult(result: BridgeResult<Map<String, Boolean>>) {
    }

    /**
     * Returning null means nothing from this handler goes into the saved instance state.
     */
    override fun onSaveInstanceState(): Bundle? {
        return null
    }

    override fun restoreInstanceState(bundle: Bundle) {
    }
}
