/*
 * Suspend handler that, when run, clears locally stored biometric data through the model's
 * clear-biometric use case.
 */
package com.sc.feature_authentication.ui.login

import kotlinx.coroutines.CoroutineScope

/** Clears the local biometric data when authentication times out while biometrics are being set up. */
private class BiometricSetupTimeout(private val model: LoginViewModel) : suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(scope: CoroutineScope) {
    // The use case is read from the model each time the handler runs, not when it is built.
    val biometricUseCase = model.clearLocalBiometricUseCase
    biometricUseCase()
  }
}
