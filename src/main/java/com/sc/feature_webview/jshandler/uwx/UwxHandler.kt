/*
 * Routes named calls from a web page's JavaScript bridge to native services. The payload is parsed
 * as a JSON array of positional arguments, and the action name picks the branch. One branch signs
 * the first argument with the device binder and answers through the callback. The others start
 * messaging, open screens, or store a completion flag and a token, and none of them calls the
 * callback.
 */
package com.sc.feature_webview.jshandler.uwx

import app.session2.SessionManager
import app.ui.callbacks.MessageListener
import app.ui.callbacks.WealthNavigator
import com.sc.binding.di.BindingDIContainer
import com.sc.binding.initializer.AnonymousDeviceBinder
import com.sc.connectivity.authentication.SecureStorageKeys
import com.sc.feature_webview.jsbridge.BridgeHandler
import com.sc.feature_webview.jsbridge.BridgeInterface
import com.sc.feature_webview.jsbridge.CallBackFunction
import crypto.StringLookup
import org.json.JSONArray
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.session3.SessionStore
import app.shell.TokenStore
import storage.SecureStorage

class UwxHandler(bridgeInterface: BridgeInterface) : BridgeHandler, KoinComponent {

    private val bridgeInterface = bridgeInterface

    private val authHandler by inject<WealthNavigator>()
    private val sessionManager by inject<MessageListener>()
    private val authChecker by inject<SessionManager>()
    private val navigator by inject<TokenStore>()
    private val secureStorage by inject<SecureStorage>()
    private val sessionStore by inject<SessionStore>()

    override fun handler(
        name: String,
        payload: String,
        function: CallBackFunction
    ) {
        // JSONArray throws on a payload that is not a JSON array, and it does so before any branch
        // runs.
        val argument = JSONArray(payload)
        when(name){
            StringLookup.lookup(8889) -> {
                try {
                    // device binder registered without a qualifier
                    val handler =
                        BindingDIContainer.instances[Pair(AnonymousDeviceBinder::class, "")] as? AnonymousDeviceBinder
                            ?: throw IllegalArgumentException(
                                StringLookup.lookup(8890) + AnonymousDeviceBinder::class + StringLookup.lookup(8891) + null
                            )
                    val sign = handler.rsaSignatureForString(argument.getString(0))
                    function.success(sign)
                } catch (exception: Exception){
                    // Any failure, including a missing first argument, still answers success with
                    // a fixed lookup string, so the page never gets an error callback.
                    function.success(StringLookup.lookup(8892))
                }
            }
            StringLookup.lookup(8893) -> {
                // Messaging starts only with an authenticated session; otherwise the user is sent
                // to login.
                if (authChecker.isAuthenticated()){
                    sessionManager.onStart()
                    sessionManager.onMessage(null)
                } else {
                    authHandler.navigateToLogin()
                }
            }
            StringLookup.lookup(8894) -> {
                authHandler.openProfile()
            }
            StringLookup.lookup(8895) -> {
                val value = StringLookup.lookup(8896)

                // The second argument picks the outcome; the first is read only in the else
                // branch, as the token.
                when(argument.getString(1)){
                    StringLookup.lookup(8899) -> {
                        authHandler.openSupport()
                    }
                    StringLookup.lookup(8897) -> {
                        authHandler.openSupport()
                    }
                    StringLookup.lookup(8898) -> {
                        // This stores the same flag as the else branch, but opens support instead
                        // of saving a token.
                        secureStorage.putString(SecureStorageKeys.UOB_COMPLETED.value, value)
                        authHandler.openSupport()
                    }
                    else -> {
                        secureStorage.putString(SecureStorageKeys.UOB_COMPLETED.value, value)
                        // store token
                        var token = argument.getString(0)
                        navigator.saveToken(token)
                    }
                }

            }
        }
    }

    companion object
}
