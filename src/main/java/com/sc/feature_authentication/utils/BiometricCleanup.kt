/*
 * Ties biometric cleanup to SessionRefresher: reset acts at once on the prompt held by
 * BiometricPromptManager, while the suspending refresh hands the clearing of local biometric data
 * to ClearLocalBiometricUseCase.
 */
package com.sc.feature_authentication.utils

import com.sc.feature_authentication.domain.manager.BiometricPromptManager
import com.sc.feature_authentication.domain.usecases.ClearLocalBiometricUseCase
import app.session.SessionRefresher

class BiometricCleanup(
    private val clearLocalBiometricUseCase: ClearLocalBiometricUseCase,
    private val biometricPromptManager: BiometricPromptManager,
) : SessionRefresher {
    // Cancels a biometric prompt that is currently showing, if any
    override fun reset() {
        // With no prompt present, the null check makes reset do nothing.
        biometricPromptManager.prompt?.cancelAuthentication()
    }

    override suspend fun refresh() {
        clearLocalBiometricUseCase()
    }


}
