/*
 * Extension on LoginViewModel that marks the session inactive, shows Loading, and sets the 2FA
 * screen back to idle. It then resets both signal handlers and submits a
 * non-enrol new-user signal. Finally it enqueues a Koin-resolved background task unless the
 * overlay-guide preference reads true.
 */
package com.sc.feature_authentication.ui.login

import androidx.fragment.app.Fragment
import com.sc.core_logger.Logger
import com.sc.feature_authentication.ui.login.handler.LoginException
import com.sc.feature_authentication.ui.login.state.LoginState
import com.sc.feature_melvavo.ui.outOfBand.alternative.login.ScreenState
import crypto.StringLookup
import kotlinx.coroutines.flow.first
import org.koin.core.component.get
import org.koin.core.qualifier.named
import task.BaseTask

internal suspend fun LoginViewModel.startLoginProcess(fragment: Fragment) {
    tracker.setSessionActive(false)

    updateState(LoginState.Loading)

    alternative2FAViewModel.screenState.value = ScreenState.IdleState

    try {
        Logger.debug(StringLookup.get(47001))

        usernameState.value = StringLookup.get(47002)
        currentScreen = StringLookup.get(47003)

        signalHandler.reset()
        newUserSignalHandler.reset()
        newUserSignalHandler.submit(false, this, fragment, biometricRegister = false)
    } catch (e: LoginException) {
        // Only LoginException is caught: it hides the login and biometric views, the state stays
        // Loading, and any other exception propagates.
        shouldShowLogin.value = false
        shouldShowBiometric.value = false
        Logger.error(exception = e, message = e.toString())
    }

    // first() suspends until the preference flow emits once; a null value counts as not viewed, so
    // the task is enqueued.
    val isOverlayGuideViewed = appSettingsDataStore.isOverlayGuideViewed().first()

    // The task is only enqueued while the overlay guide has not been viewed yet.
    if (isOverlayGuideViewed != true) {
        taskHandler.enqueue(
            get<BaseTask>(
                qualifier = named(StringLookup.get(47004))
            )
        )
    }
}
