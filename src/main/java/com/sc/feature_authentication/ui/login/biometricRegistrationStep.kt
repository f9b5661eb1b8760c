/*
 * Wraps the biometric registration call in a suspend lambda that captures every argument, so
 * registration only starts when the returned lambda is invoked.
 */
package com.sc.feature_authentication.ui.login

import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope

/**
 * acceptTncThenRegister passes this lambda to acceptBiometricTnc as the step that follows the T&C.
 */
internal fun BiometricBehavior.biometricRegistrationStep(
    fragment: Fragment,
    viewModelScope: CoroutineScope,
    username: String,
    password: String,
    encrypted: Boolean,
    completeCallback: suspend () -> Unit,
    terminateFlowCallback: suspend () -> Unit
): suspend () -> Unit = {
    startBiometricRegistration(
        fragment,
        viewModelScope,
        username,
        password,
        encrypted,
        completeCallback,
        terminateFlowCallback
    )
}
