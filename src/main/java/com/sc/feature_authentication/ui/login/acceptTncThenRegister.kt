package com.sc.feature_authentication.ui.login

import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the biometric T&C step and continues with [biometricRegistrationStep] afterwards.
 */
private fun BiometricBehavior.acceptTncThenRegister(
    fragment: Fragment,
    viewModelScope: CoroutineScope,
    username: String,
    password: String,
    encrypted: Boolean,
    completeCallback: suspend () -> Unit,
    terminateFlowCallback: suspend () -> Unit
): suspend () -> Unit = {
    handleAcceptBiometricTNC(
        fragment,
        viewModelScope,
        username,
        password,
        encrypted,
        completeCallback,
        biometricRegistrationStep(
            fragment,
            viewModelScope,
            username,
            password,
            encrypted,
            completeCallback,
            terminateFlowCallback
        )
    )
}
