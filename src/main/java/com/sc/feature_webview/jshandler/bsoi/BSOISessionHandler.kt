/*
 * Gives the web page session and token fields. `handler` matches the method name against looked-up
 * strings in a `when` and returns values read from the injected `SessionStore` and `AuthManager`,
 * or fixed `null` or `true` answers. Values are read at call time, so each reply reflects the
 * stores' current contents. An unknown name is reported through `failed`. Nothing is saved or
 * restored across instance-state changes.
 */
package com.sc.feature_webview.jshandler.bsoi

import android.os.Bundle
import androidx.activity.result.ActivityResult
import app.session3.AuthManager
import app.session3.SessionStore
import bridge.contract.BridgeResult
import com.sc.feature_webview.jsbridge.BridgeHandler
import com.sc.feature_webview.jsbridge.BridgeInterface
import com.sc.feature_webview.jsbridge.CallBackFunction
import crypto.StringLookup
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BSOISessionHandler(
    private val bridge: BridgeInterface
) : BridgeHandler, KoinComponent {
    companion object

    private val sessionService: SessionStore by inject()
    private val tokenService: AuthManager by inject()

    override fun handler(method: String, data: String, function: CallBackFunction) {
        // Branches are compared in order and the first match wins, so if two lookups gave the same
        // text, only the earlier branch could ever run.
        when (method) {
            StringLookup.get(48551) -> {
                function.success(sessionService.countryCode)
            }
            StringLookup.get(48550) -> {
                function.success(tokenService.path)
            }
            StringLookup.get(48549) -> {
                function.success(null)
            }
            StringLookup.get(48548) -> {
                function.success(null)
            }
            StringLookup.get(48547) -> {
                function.success(sessionService.sessionId)
            }
            StringLookup.get(48546) -> {
                function.success(true)
            }
            StringLookup.get(48545) -> {
                function.success(null)
            }
            StringLookup.get(48543) -> {
                // The safe call lets a missing user id pass through as `null` instead of throwing.
                // A value such as `ab12` is returned as `AB12`.
                function.success(sessionService.userId?.uppercase())
            }
            StringLookup.get(48542) -> {
                function.success(null)
            }
            StringLookup.get(48541) -> {
                function.success(sessionService.nonce)
            }
            StringLookup.get(48540) -> {
                function.success(sessionService.token)
            }
            else -> {
                // The error text is the looked-up prefix followed by the raw method name: a call
                // with `foo` fails with that prefix plus `foo`.
                function.failed(StringLookup.get(48552) + method)
            }
        }
    }

    override fun onActivityResult(result: BridgeResult<ActivityResult>) {
    }

    override fun onRequestPermissionsResult(result: BridgeResult<Map<String, Boolean>>) {
    }

    override fun onSaveInstanceState(): Bundle? {
        return null
    }

    override fun restoreInstanceState(bundle: Bundle) {
    }
}
