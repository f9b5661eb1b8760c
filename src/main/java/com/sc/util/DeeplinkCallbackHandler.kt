/*
 * Receives AppsFlyer callback data, records Adobe defaults once, and routes deep links according
 * to session state. onCallbackReceived filters on a status field. For accepted payloads it stores
 * the Adobe parameters and then calls handleDeeplink. Separately, it forwards and saves a Pega ID
 * whenever one is present. Unauthenticated users have the link opened directly or queued as an
 * OpenDeeplinkAppFlyerTask, while authenticated users have the map handed to a first-launch
 * handler from Koin.
 */
package com.sc.util

import app.launch.FirstLaunchHandler
import com.sc.retail.logger.Logger
import app.session2.SessionManager
import app.shell.DeepLinkHandler
import storage.SecureStorage
import com.appsflyer.adobeextension.AppsFlyerExtensionCallbacksListener
import com.sc.connectivity.authentication.SecureStorageKeys
import com.sc.core_authentication.task.TaskHandler
import com.sc.task.OpenDeeplinkAppFlyerTask
import crypto.StringLookup
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named

class DeeplinkCallbackHandler(
    private val deeplinkRouter: DeepLinkHandler,
    private val secureStorage: SecureStorage,
    private val authManager: SessionManager,
    private val pegaIdCallback: (String) -> Unit,
    private val taskHandler: TaskHandler,
) : AppsFlyerExtensionCallbacksListener, KoinComponent {

    private fun handleDeeplink(data: Map<String, String>?) {
        if (data == null)
            return
        // A payload whose field equals the excluded value is ignored. A missing field gives null,
        // which is not equal to that value, so such a payload goes on.
        if (!data[StringLookup.decode(36667)].equals(StringLookup.decode(36668))) {
            if (!authManager.isAuthenticated()) {
                // deepLinkSuspend is Unit when the value exists and null when it is absent, and
                // the null check below relies on this.
                val deepLinkSuspend = data[StringLookup.decode(36669)]?.let {
                    // A value with this prefix is opened at once. Any other value is wrapped in a
                    // task whose remaining dependencies are resolved from Koin by get().
                    if (it.startsWith(StringLookup.decode(36670))) {
                        deeplinkRouter.storeParams(data)
                    } else {
                        val task = OpenDeeplinkAppFlyerTask(
                            data,
                            deeplinkRouter,
                            get(),
                            get(),
                            get(),
                            get(),
                            get()
                        )
                        taskHandler.enqueue(task)
                    }
                    Unit
                }

                // No deep link value: queue the task anyway
                if (deepLinkSuspend == null) {
                    val task =
                        OpenDeeplinkAppFlyerTask(
                            data,
                            deeplinkRouter,
                            get(),
                            get(),
                            get(),
                            get(),
                            get()
                        )
                    taskHandler.enqueue(task)
                }
            } else {
                // The named Koin lambda is cast to FirstLaunchHandler, and any other type throws
                // ClassCastException. Params are set before invoke, so the handler sees this
                // payload.
                get<() -> Unit>(named(StringLookup.decode(36671))).apply {
                    (this as FirstLaunchHandler).params = data
                }.invoke()
            }
        }
    }

    override fun onCallbackReceived(data: Map<String, String>?) {
        // With the first status value, the payload is accepted only if a second field also
        // matches. With the other status value, it is accepted directly. Null data fails both
        // checks.
        if (data?.get(StringLookup.decode(36675)).equals(StringLookup.decode(36676))) {
            if (data?.get(StringLookup.decode(36677)).equals(StringLookup.decode(36678))) {
                storeAdobeParams(data)
                handleDeeplink(data)
            }
        } else if (data?.get(StringLookup.decode(36675)).equals(StringLookup.decode(36679))) {
            storeAdobeParams(data)
            handleDeeplink(data)
        }

        // This runs for every callback, whatever the status checks decided. The ID goes to the
        // callback first and is then saved under PEGA_ID.
        data?.get(StringLookup.decode(36680))?.let {
            pegaIdCallback.invoke(it)
            secureStorage.putString(SecureStorageKeys.PEGA_ID.value, it)
        }
    }

    override fun onCallbackError(error: String?) {
        // A null error is replaced by fallback text before it is logged as a warning.
        Logger.w(StringLookup.decode(36674), error ?: StringLookup.decode(36673))
    }

    companion object {
        /**
         * Writes the shared AdobeManagerImpl defaults only while both are still empty, so the
         * first accepted payload wins. A missing key falls back to the same default text for both
         * fields.
         */
        private fun storeAdobeParams(data: Map<String, String?>?) {
            data?.let {
                val isAppIdEmpty = AdobeManagerImpl.defaultAppId.isEmpty()
                val isLibDetailsEmpty = AdobeManagerImpl.defaultLibDetails.isEmpty()
                if (isAppIdEmpty && isLibDetailsEmpty) {
                    AdobeManagerImpl.defaultAppId = data[StringLookup.decode(36664)] ?: StringLookup.decode(36665)
                    AdobeManagerImpl.defaultLibDetails = data[StringLookup.decode(36666)] ?: StringLookup.decode(36665)
                }
            }
        }
    }
}
