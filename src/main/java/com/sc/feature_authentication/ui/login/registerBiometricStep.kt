/*
 * Builds a deferred step that registers biometric login for username and sends the ApiResult to the
 * success or error callback.
 */
package com.sc.feature_authentication.ui.login

import app.network.response.ApiResult

/**
 * If biometricRegister returns any result other than success or error, neither callback
 * runs.
 */
internal fun BiometricBehavior.registerBiometricStep(
    username: String,
    password: String,
    encrypted: Boolean,
    successCallback: suspend () -> Unit,
    errorCallback: suspend (ApiResult.ErrorResult) -> Unit
): suspend () -> Unit = {
    biometricRepository.biometricRegister(username).let { result ->
        when (result) {
            is ApiResult.SuccessResult -> {
                successCallback()
            }
            is ApiResult.ErrorResult -> {
                errorCallback(result)
            }
            else -> {}
        }
    }
}
