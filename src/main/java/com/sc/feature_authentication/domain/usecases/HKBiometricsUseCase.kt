/*
 * Registers, checks and disables biometric login against the pre-login remote source, identifying
 * the device by the package name from AppInfoProvider. Dependencies are injected lazily through
 * Koin. biometricRegister first disables any existing registration for the upper-cased identifier,
 * then calls pre-login. If the result is a success whose status matches a decrypted constant, it
 * records the registration, stores the identifier and the returned key encrypted with
 * AesKeystoreCipher, and flags the device as registered. disableBiometric clears the stored
 * settings only when its own status matches. Every method hands the raw ApiResult back to callers.
 */
package com.sc.feature_authentication.domain.usecases

import app.common.AppInfoProvider
import app.auth.PreLoginDisableEntity
import app.auth.PreLoginEntity
import app.feature.onboarding.BaseAuthRepository
import crypto2.AesKeystoreCipher
import com.sc.core_model.entities.PreLoginDisableResultEntity
import com.sc.core_model.entities.PreLoginResultEntity
import com.sc.feature_authentication.domain.manager.BiometricPromptManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import auth.login.LoginRemoteDataSource
import app.network.response.ApiResult
import app.network.response.dataOrNull
import org.koin.core.component.inject
import app.investment2.UserRepository
import strings.StringDecryptor

class HKBiometricsUseCase : BaseAuthRepository() {
    private val preLoginRepository: LoginRemoteDataSource by inject()
   private val biometricSettings: UserRepository by inject()
    private val cipherHelper: AesKeystoreCipher by inject()
    private val deviceIdProvider: AppInfoProvider by inject()
    private val biometricPromptManager: BiometricPromptManager by inject()
    override suspend fun biometricRegister(identifier: String): ApiResult<PreLoginResultEntity> {
        // Upper-casing once means the disable call, the pre-login request and the encrypted copy
        // all share one form, for example "ab12" becomes "AB12".
        val upperIdentifier = identifier.uppercase()
        val preLoginEntity = PreLoginEntity(
            upperIdentifier,
            deviceIdProvider.getPackageName()
        )
        // The disable result is not checked, so registration goes ahead either way, and a
        // successful disable clears stored settings before the new ones are saved.
        disablePreLogin(upperIdentifier)
        val result = preLoginRepository.preLogin(
            preLoginEntity
        )
        if (result is ApiResult.SuccessResult<PreLoginResultEntity> &&
            result.data.status == StringDecryptor.decrypt(19536)
        ) {
            biometricPromptManager.setBiometricRegistration(
                deviceIdProvider.getPackageName()
            )
            val encryptedIdentifier =
                cipherHelper.encrypt(upperIdentifier)
            val encryptedKey = cipherHelper.encrypt(
                result.data.key!!
            )
            biometricSettings.saveEncryptedUserName(encryptedIdentifier)
            biometricSettings.saveEncryptedPassword(encryptedKey)
            biometricPromptManager.setIsBiometricRegistered()
        }
        return result
    }

    override fun checkBiometric(): Flow<String?> {
        return flow {
            val result2 =
                preLoginRepository.fetchToken(
                    deviceIdProvider.getPackageName()
                )
            // Emits exactly one value per collection. The flow is cold, so the token request runs
            // only when it is collected, and runs again for each collector.
            emit(result2.dataOrNull())
        }

    }

    override suspend fun disablePreLogin(identifier: String): ApiResult<PreLoginDisableResultEntity> {
        val result = preLoginRepository.preLoginDisable(
            PreLoginDisableEntity(
                identifier,
                deviceIdProvider.getPackageName()
            )
        )
        if (result is ApiResult.SuccessResult<PreLoginDisableResultEntity> &&
            result.data.status == StringDecryptor.decrypt(19538)
        ) {
            biometricSettings.clearEncryptedUsernameAndPassword()
        }
        return result
    }

    override suspend fun fetchDeviceId(): ApiResult<String?> {
        return preLoginRepository.fetchMessage(
            deviceIdProvider.getPackageName()
        )
    }
}
