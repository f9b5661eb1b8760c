/*
 * Checks one permission through the bridge for a JS call, then dispatches the stored method name
 * to a session-holder action run in the host fragment's lifecycle scope. handler must run first,
 * since it fills the lateinit fields that both the permission callback and dispatchMethod read; a
 * newer call overwrites them.
 */
package com.sc.feature_webview.jshandler.tmx

import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.lifecycle.lifecycleScope
import bridge.contract.BridgeResult
import com.google.gson.JsonObject
import com.sc.feature_webview.jsbridge.BridgeHandler
import com.sc.feature_webview.jsbridge.BridgeInterface
import com.sc.feature_webview.jsbridge.CallBackFunction
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import app.tmx2.TmxSessionHolder
import strings.StringLookup

class TmxHandler(
    private val bridge: BridgeInterface
) : BridgeHandler, KoinComponent {

    companion object

    /** JS 当前请求的方法名（用于权限回调后重新分发） */
    private lateinit var methodName: String

    /** 当前 JS 回调通道 */
    private lateinit var callBack: CallBackFunction

    override fun handler(methodName: String, data: String, callBack: CallBackFunction) {
        // Both values are stored before the permission check because a missing permission
        // continues asynchronously in onRequestPermissionsResult, which has no other way to reach
        // them.
        this.callBack = callBack
        this.methodName = methodName

        // 权限校验
        val permission = StringLookup.get(17728)
        val permissions = arrayOf(permission)
        if (bridge.hasPermission(*permissions)) {
            // 已授权直接分发
            dispatchMethod()
        } else {
            // 未授权：交给容器请求权限，由 onRequestPermissionsResult 回调继续
            bridge.requestPermission(this, this.hashCode(), permission)
        }
    }

    override fun onRequestPermissionsResult(result: BridgeResult<Map<String, Boolean>>) {
        // 只要有一个权限未授予就视为失败
        for ((_, granted) in result.result) {
            if (!granted) {
                callBack.failed(StringLookup.get(17731))
                return
            }
        }

        // 权限通过后继续处理
        dispatchMethod()
    }

    override fun onActivityResult(result: BridgeResult<ActivityResult>) {
        // 无需处理
    }

    override fun onSaveInstanceState(): Bundle? = null

    override fun restoreInstanceState(bundle: Bundle) {}

    private fun dispatchMethod() {
        // A method name matching no branch ends here and the JS callback is never invoked.
        when (methodName) {
            StringLookup.get(17722) -> {
                val callBack = this.callBack
                bridge.hostFragment.lifecycleScope.launch {
                    TmxSessionHolder.startProfiling()
                    // 挂起等待结果后回调给 JS
                    callBack.success(TmxSessionHolder.getSessionId())
                }
            }

            StringLookup.get(17721) -> {
                val callBack = this.callBack
                bridge.hostFragment.lifecycleScope.launch {
                    TmxSessionHolder.handler.startProfiling { status, value ->
                        val success = if (StringLookup.get(1043) == status) 1 else 0
                        callBack.success(JsonObject().apply {
                            addProperty(StringLookup.get(1044), value)
                            addProperty(StringLookup.get(1045), success)
                        })
                    }
                }
            }

            // This branch and the next never answer the JS callback.
            StringLookup.get(17720) -> {
                bridge.hostFragment.lifecycleScope.launch {
                    TmxSessionHolder.handler.sendLandaLioData()
                }
            }

            StringLookup.get(17723) -> {
                // 该方法无需处理
            }
        }
    }
}
