/*
 * Extension on LoginViewModel that resets the tracker, shows Loading with silent login enabled,
 * and sets the 2FA screen to Initializing. It then resets both signal handlers and submits a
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
    tracker.reset(false)

    updateState(
        state = LoginState.Loading,
        shouldAttemptSilentLogin = true,
        forceUpdate = true
    )

    alternative2FAViewModel.screenState.value = ScreenState.Initializing

    try {
        Logger.debug(StringLookup.get(47001))

        username = StringLookup.get(47002)
        currentScreen = StringLookup.get(47003)

        signalHandler.resetSignal()
        newUserSignalHandler.resetSignal()
        newUserSignalHandler.submit(false, this, fragment, isEnroll = false)
    } catch (e: LoginException) {
        // Only LoginException is caught: it hides the login and biometric views, the state stays
        // Loading, and any other exception propagates.
        _shouldShowLogin.value = false
        _shouldShowBiometric.value = false
        Logger.error(exception = e, message = e.toString())
    }

    // first() suspends until the preference flow emits once; a null value counts as not viewed, so
    // the task is enqueued.
    val isOverlayGuideViewed = appCustomPreferences.isOverlayGuideViewed.first()

    // The task is only enqueued while the overlay guide has not been viewed yet.
    if (isOverlayGuideViewed != true) {
        taskHandler.enqueue(
            get<BaseTask>(
                qualifier = named(StringLookup.get(47004))
            )
        )
    }
}
