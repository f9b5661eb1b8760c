/*
 * Runs biometric enrolment and disablement as chains of callbacks. For enrolment, accepting a
 * dialog leads through a guarded biometric authentication into credential registration, and
 * success, failure or error each ends with the caller's completion callback. Cancelling the dialog
 * hands control to the caller's cancel or terminate callback instead. Registration stops without
 * calling any callback unless the fragment is attached, added and has an activity.
 */
package com.sc.feature_authentication.ui.login

import androidx.fragment.app.Fragment
import app.network.response.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BiometricBehavior() {
    /**
     * On accept, this calls registerBiometric; on success it shows the success prompt, whose first
     * action calls completeCallback. Failure and error handlers also receive completeCallback so
     * they can end the flow.
     */
    private suspend fun handleAcceptBiometricTNC(
        fragment: Fragment,
        viewModelScope: CoroutineScope,
        username: String,
        password: String,
        encrypted: Boolean,
        completeCallback: suspend () -> Unit,
        cancelCallBack: suspend () -> Unit
    ) {
        showBiometricDialog(
            onAccept = {
                registerBiometric(
                    fragment = fragment,
                    username = username,
                    password = password,
                    encrypted = encrypted,
                    onSuccess = {
                        showRegistrationState(
                            BiometricRegistrationState.BiometricsRegistrationSuccessPrompt,
                            { completeCallback() },
                            {}
                        )
                    },
                    onFailure = { errorResult ->
                        handleBiometricException(errorResult.exception, completeCallback)
                    },
                    onError = { handleBiometricError(completeCallback) }
                )
            },
            onCancel = { cancelCallBack() }
        )
    }

    private suspend fun registerBiometric(
        fragment: Fragment,
        username: String,
        password: String,
        encrypted: Boolean,
        onSuccess: suspend () -> Unit,
        onFailure: suspend (ApiResult.Error) -> Unit,
        onError: suspend (Exception) -> Unit
    ) {
        // Loading is set to false before the guards, so an early return below still leaves it off.
        loginStateHolder.isLoading().value = false

        // The biometric prompt needs an attached fragment with a live activity
        if (fragment.isDetached) {
            return
        }
        val activity = fragment.activity
        if (!fragment.isAdded || activity == null) {
            return
        }

        // The first lambda registers the same credentials with the same outcome callbacks, and the
        // second passes an authentication exception to onError.
        biometricPromptManager.authenticate(
            activity,
            { registerBiometricCredentials(username, password, encrypted, onSuccess, onFailure) },
            { exception -> onError(exception) }
        )
    }

    /**
     * Accepting launches the disable request in a new coroutine on viewModelScope, so onAccept
     * returns without waiting for it; cancelling calls terminateFlowCallback instead.
     */
    private suspend fun handleBiometricDisableFlow(
        viewModelScope: CoroutineScope,
        username: String,
        completeCallback: () -> Unit,
        errorCallback: (Exception) -> Unit,
        terminateFlowCallback: () -> Unit
    ) {
        showBiometricDialog(
            onAccept = {
                viewModelScope.launch {
                    disableBiometrics(
                        username,
                        onRequestSuccess = { completeCallback() },
                        onRequestError = { exception -> errorCallback(exception) }
                    )
                }
            },
            onCancel = { terminateFlowCallback() }
        )
    }
}
