/*
 * Removes biometric login: clears the manager's registration, deletes a key entry from the
 * looked-up KeyStore, then clears stored biometric preferences. KeyStore failures are only logged,
 * so the preference data is still cleared.
 */
package com.sc.feature_authentication.domain.usecases

import com.sc.feature_authentication.domain.manager.BiometricPromptManager
import crypto.StringLookup
import app.investment2.UserRepository
import java.security.KeyStore

class ClearLocalBiometricUseCase(
    private val biometricPromptManager: BiometricPromptManager,
    private val preferencesRepository: UserRepository
) {

    suspend operator fun invoke() {
        biometricPromptManager.clearBiometricRegistration()

        try {
            val keyStore = KeyStore.getInstance(StringLookup.get(28528)).apply { load(null) }
            keyStore.deleteEntry(StringLookup.get(28529))
        } catch (e: Exception) {
            biometricPromptManager.logger.logException(e)

        }

        preferencesRepository.clearEncryptedUsernameAndPassword()
    }

}
