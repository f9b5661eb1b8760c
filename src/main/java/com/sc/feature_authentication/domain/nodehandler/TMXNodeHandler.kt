/*
 * Fills in the hidden value callbacks of a BraleDex node when the handler is constructed. Each
 * callback is picked out by id, and is written with the auth method name, fixed strings, a device
 * fingerprint or the build flavor. The session id is the exception: it is fetched in a coroutine
 * on the given scope. `completed` turns true only after that fetch has written its value, so
 * consumers should wait on it before using the node.
 */
package com.sc.feature_authentication.domain.nodehandler

import android.content.Context
import com.sc.feature_melvavo.mobileKeySDK.deviceBinding.DeviceBindingUtils
import app.common.AppInfoProvider
import eqwhbtf.an_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import login.LoginNodeHandler
import app.node.NodeSession
import org.braledex.android.auth.Node
import org.braledex.android.auth.callback.HiddenValueCallback
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.tmx2.TmxSessionHolder

/**
 * Node handler that fills in the TMX-related hidden value callbacks of a node.
 */
open class TMXNodeHandler(
    node: Node,
    loginNodeHandler: LoginNodeHandler?,
    scope: CoroutineScope,
    method: AuthMethod
) : NodeSession(node, loginNodeHandler, scope), KoinComponent {

    /**
     * Resolved through Koin on first use. The context is only needed when a device binding
     * callback exists.
     */
    private val serviceLazy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AppInfoProvider>() }
    private val contextLazy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<Context>() }

    /**
     * Filter the list of hidden value callbacks
     */
    protected val hiddenCallbacks: ArrayList<HiddenValueCallback> = ArrayList<HiddenValueCallback>().apply {
        // Filter the node to return only a Hidden Value Callback.
        node.callbacks.forEach { cb ->
            if (cb is HiddenValueCallback) {
                this.add(cb)
            }
        }
    }

    /**
     * Completion signal for the attached [Node].
     *
     * Starts as `false` and becomes `true` once the session id has been loaded into its
     * callback, or right away when the node has no session id callback.
     */
    val completed: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * These initializers run after `hiddenCallbacks` and before `init`, since Kotlin runs them in
     * declaration order. Each one is null when no callback has that id, so the `?.` writes in
     * `init` simply skip it.
     */
    private val authMethodCallback = hiddenCallbacks.firstOrNull { it.id == an_2.a(26163) }
    private val presetValueCallback = hiddenCallbacks.firstOrNull { it.id == an_2.a(26164) }
    private val sessionIdCallback = hiddenCallbacks.firstOrNull { it.id == an_2.a(26165) }
    private val defaultValueCallback = hiddenCallbacks.firstOrNull { it.id == an_2.a(26166) }
    private val deviceBindingCallback = hiddenCallbacks.firstOrNull { it.id == an_2.a(26167) }

    init {
        val buildFlavorCallback = hiddenCallbacks.firstOrNull { it.id == an_2.a(26168) }

        authMethodCallback?.value = method.name
        presetValueCallback?.value = an_2.a(26169)
        val defaultValue = an_2.a(26170)
        defaultValueCallback?.value = defaultValue

        // Fill in the device fingerprint, or the default value when there is none
        if (deviceBindingCallback != null) {
            // A null fingerprint falls back to the same default value written to
            // `defaultValueCallback`.
            deviceBindingCallback.value = DeviceBindingUtils.getDeviceFingerprint(
                context = contextLazy,
                salt = DeviceBindingUtils.primaryFingerprintKey
            ) ?: defaultValue
        }

        buildFlavorCallback?.value = (serviceLazy.getBuildFlavor())

        if (sessionIdCallback != null) {
            // If `getSessionId` throws, the coroutine ends before reaching the flag update, and
            // `completed` stays false.
            scope.launch {
                // This runs in the launched coroutine's own context, so it only orders the fetch
                // before the flag is set.
                withContext(coroutineContext) {
                    getSessionId()
                }
                completed.value = true
            }
        } else {
            // Without a session id callback there is nothing to load, so the node is ready at once.
            completed.value = true
        }
    }

    /**
     * Passes the node to its session state each time [completed] reports true (as BiometricPart does
     * with the view model). The credential handlers override it to fill their callbacks first.
     */
    open fun handle() {
        completed
            .onEach { isCompleted -> if (isCompleted) sessionState?.handleNode(node) }
            .launchIn(coroutineScope)
    }

    /**
     * Load session ID in advance.
     */
    private suspend fun getSessionId() {
        sessionIdCallback?.run {
            // Suspends until the session id is available, then writes it as the callback's value.
            value = TmxSessionHolder.getSessionId()
        }
    }

}
