/*
 * Implements the registration callbacks by routing to soft-token screens. Reset, code verification
 * and registration-state handling go straight through the navigation dispatcher, with destinations
 * built from the stored context. Register and updateContact instead post a runnable to the current
 * activity's UI thread. Each runnable gets the request fields and this router.
 */
package com.sc.feature_melvavo.navigation

import android.content.Context
import com.sc.connectivity.authentication.RegistrationState
import com.sc.core_utils.ActivityProvider
import destinations.ChangePinDestination
import destinations.GenerateOfflinePinDestination
import destinations.MobileKeyRegistrationDestination
import eqwhbtf.an_2
import app.navigation.NavigationDispatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.navOptions
import app.ui.callbacks.RegistrationActions

class MelvaVoRouterImpl(val context: Context, val navHost: NavigationDispatcher,
                          val activityProvider: ActivityProvider) : RegistrationActions {
    override fun reset() {
        navHost.navigate {
            it.navigate(GenerateOfflinePinDestination.create(context))
        }
    }

    override fun register(txRefNum: String, requestDetails: String, disableHRT: Boolean) {
        // When no activity is current, the safe call skips posting the runnable, so the request is
        // dropped without any error.
        activityProvider.currentActivity?.runOnUiThread(GoToAuthenticateTransactionRunnable(
            txRefNum,
            requestDetails,
            disableHRT,
            this
        ))
    }

    override fun verifyCode(changePinToken: String) {
        navHost.navigate {
            it.navigate(ChangePinDestination.create(context))
        }
    }

    override fun handleRegistrationState(username: String, registrationState: RegistrationState, closeCallback: (String) -> Unit) {
        navHost.navigate { controller ->
            // The entry under the registration screen is where that screen leaves its result
            val entry = controller.currentBackStackEntry
            controller.navigate(MobileKeyRegistrationDestination(username, registrationState).create(context), navOptions { })
            entry?.lifecycle?.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event != Lifecycle.Event.ON_RESUME) return
                    entry.lifecycle.removeObserver(this)
                    // Once the registration screen has closed, hands the value saved on that entry
                    // to the callback
                    entry.savedStateHandle.remove<String>(an_2.a(41326))?.let {
                        // The callback fires only when a non-null string is found under that key;
                        // otherwise nothing is reported back.
                        closeCallback(it)
                    }
                }
            })
        }
    }

    override fun updateContact(challengeCode: String, stRequestDetails: String, disableHRT: Boolean) {
        // Same pattern as register: if no activity is current, nothing is posted and the update is
        // silently skipped.
        activityProvider.currentActivity?.runOnUiThread(GoToMobileKeyValidateRunnable(
            challengeCode,
            stRequestDetails,
            disableHRT,
            this
        ))
    }
}
