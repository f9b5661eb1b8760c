/*
 * Holds the Mobile Key second-factor screen's state and runs a de-registration followed by a
 * re-registration. performDeRegistrationAPI clears the state and asks the use case to de-register.
 * On success it continues into goToMobileKeyReRegistration, and on failure it sets an error state.
 * goToMobileKeyReRegistration suspends until the registration flow answers, then passes that
 * answer to onReRegistrationResult.
 */
package com.sc.feature_melvavo.ui.primary2FA

import com.sc.connectivity.authentication.RegistrationState
import com.sc.core_logger.Logger
import com.sc.feature_melvavo.domain.usecases.MobileKeyReRegistrationUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.melvavo.OtpCountdown
import app.ui.callbacks.RegistrationActions
import strings.StringLookup
import unnamed.OperationAnalyticsID
import unnamed.trackOperationFields

/**
 * Every callback defaults to a no-op, so callers pass only the ones their screen needs.
 */
class MobileKey2FASubViewModel(
    val onRegisterNowClick: () -> Unit = {},
    val onRetry: () -> Unit = {},
    val onCancel: () -> Unit = {},
    val onNext: () -> Unit = {},
    val onClose: () -> Unit = {},
    val onConfirm: suspend () -> Unit = {},
    val onBack: () -> Unit = {},
    val onHelp: () -> Unit = {},
    val onLearnMore: () -> Unit = {},
    val onDismiss: () -> Unit = {},
    val onContactSupport: () -> Unit = {},
    val onReRegistrationResult: (String) -> Unit = {},
) : KoinComponent {

    val otpCountdown: OtpCountdown by inject()
    val reRegistrationUseCase: MobileKeyReRegistrationUseCase by inject()
    val registrationActions: RegistrationActions by inject()

    // Starts at None, and resetState returns it there.
    val stateFlow = MutableStateFlow<MobileKey2FAState>(MobileKey2FAState.None)

    fun resetState() {
        stateFlow.value = MobileKey2FAState.None
    }

    suspend fun goToMobileKeyReRegistration() {
        onRetry()
        // Suspends until the registration flow reports its result through the callback
        val registrationState = suspendCancellableCoroutine<String> { continuation ->
            registrationActions.handleRegistrationState(
                StringLookup.lookup(30380),
                state = RegistrationState.RE_REGISTER,
            ) {
                // Only the first resume counts, because a second resume on the same continuation
                // throws. If the caller is cancelled first, onReRegistrationResult is never
                // reached.
                continuation.resume(it)
            }
        }
        onReRegistrationResult(registrationState)
    }

    suspend fun performDeRegistrationAPI() {
        OperationAnalyticsID.RegisterNowCTAClick.trackOperationFields()
        // Clearing the state first drops any earlier STGenericError, so a failure shown afterwards
        // belongs to this attempt.
        resetState()
        onRegisterNowClick()
        withContext(Dispatchers.Main) {
            // onSuccess must be a suspending lambda, because it calls goToMobileKeyReRegistration.
            reRegistrationUseCase.performDeRegistration(
                callback = {
                    goToMobileKeyReRegistration()
                },
                callbackWithError = {
                    Logger.debug(StringLookup.lookup(22865))
                    stateFlow.value = MobileKey2FAState.STGenericError
                    onRetry()
                }
            )
        }
    }
}
