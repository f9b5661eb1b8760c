/*
 * Registers the device for biometric login after a successful biometric prompt. It builds a
 * request from view model state, submits it through the onboarding repository and maps the result
 * to an onboarding action. Client data is RSA-encrypted with the modulus, exponent and nonce from
 * signUpInitState, so that state should be loaded before this runs. On success it decrypts the
 * returned id and nonce, stores them, sets the biometric flags and writes a per-user secure
 * storage entry. Every branch hides loading before it sets actionState.
 */
package com.sc.feature_authentication.ui.onboarding

import app.auth.EnableBiometricExceptionEntity
import app.mapper.BiometricMapper
import app.network.response.ApiResult
import com.sc.connectivity.authentication.SecureStorageKeys
import com.sc.core_logger.Logger
import crypto.StringLookup
import crypto2.AesKeystoreCipher.Companion.decrypt
import crypto2.RsaCipher
import org.json.JSONObject

/**
 * A suspend function type, so biometricPromptManager.authenticate can take it directly as the
 * success callback.
 */
class OnBoardingEnableBiometricSuccess(
    private val viewModel: OnBoardingViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        val payloadKey = StringLookup.lookup(31058)
        val idKey = StringLookup.lookup(31059)
        val clientData = viewModel.ecidState.value
        val defaultValue = StringLookup.lookup(31061)

        // If signUpInitState is null, all three encryption inputs fall back to the same
        // defaultValue.
        val modulus = viewModel.signUpInitState.value?.e2eRsaModulus ?: defaultValue
        val exponent = viewModel.signUpInitState.value?.e2eRsaExponent ?: defaultValue
        val nonce = viewModel.signUpInitState.value?.securityNonce ?: defaultValue

        val encryptedClientData = RsaCipher.encryptToHex(clientData, modulus,exponent,nonce)
        val signature = viewModel.nonceState.value
        val deviceId = viewModel.sessionStore.deviceId.orEmpty()
        // Reads the same securityNonce that was used for encryption and sends it as a separate
        // field.
        val blindnonce = viewModel.signUpInitState.value?.securityNonce ?: defaultValue
        val deviceIdKey = StringLookup.lookup(31062)
        val fixedParamValue = StringLookup.lookup(31063)
        // The request fields are sent nested under the payload key
        val requestMapPayload: Map<String, Map<String, String>> = mapOf(
            payloadKey to mapOf(
                StringLookup.lookup(31064) to signature,
                StringLookup.lookup(31065) to encryptedClientData,
                deviceIdKey to deviceId,
                StringLookup.lookup(31066) to blindnonce,
                StringLookup.lookup(31067) to fixedParamValue
            )
        )

        when (val result = viewModel.onBoardingStatusHolder.onBoardingRepository.queryStatements(requestMapPayload)) {
            is ApiResult.SuccessResult<*> -> {
                // Only the first element of the success data is used, so an empty list makes
                // first() throw NoSuchElementException.
                val successRes = result as ApiResult.SuccessResult<List<Map<String, Any>>>
                val successMap = successRes.data.first()
                val entity = BiometricMapper.toBiometricEntity(successMap)
                // Wraps the same map as JSON so that the nested payload object can be read under
                // payloadKey, the key the request was nested under.
                val jsonObject = JSONObject(successMap)
                val payloadResponse = jsonObject.getJSONObject(payloadKey)
                viewModel.biometricPromptManager.setBiometricRegistration(viewModel.sessionStore.deviceId.orEmpty())

                // Both fields are passed through stringDecryptor before the saveEncrypted methods
                // store them.
                val decryptedId = viewModel.keystoreCipher.decrypt(payloadResponse.get(idKey).toString())
                val decryptedNonce = viewModel.keystoreCipher.decrypt(payloadResponse.get(StringLookup.lookup(31068)).toString())
                viewModel.userRepository.saveEncryptedUserName(decryptedId)
                viewModel.userRepository.saveEncryptedPassword(decryptedNonce)
                viewModel.biometricPromptManager.setIsBiometricRegistered()

                Logger.debug(StringLookup.lookup(31069)+successMap+ StringLookup.lookup(31070) +entity)
                val saltkey = SecureStorageKeys.BIOMETRIC_REGISTERED
                val bioKey = saltkey.value
                val currentuserId = viewModel.sessionStore.userId
                val logStr = StringLookup.lookup(31071)
                Logger.debug(logStr + bioKey + currentuserId)
                // The key is the BIOMETRIC_REGISTERED value joined to the current user, so each
                // user gets a separate flag.
                viewModel.secureStorage.putString(saltkey.value + viewModel.sessionStore.userId, StringLookup.lookup(31072))
                viewModel.hideLoading()
                viewModel.actionState.value = OnBoardingAction.Cancel
            }
            is ApiResult.ErrorResult -> {
                Logger.debug(StringLookup.lookup(31073))
                viewModel.hideLoading()
                // Both failure branches open EnableBiometricExceptionEntity, but only this one
                // passes a code.
                viewModel.actionState.value = OnBoardingAction.Open(type = EnableBiometricExceptionEntity(code = StringLookup.lookup(31074)))
            }
            else -> {
                Logger.debug(StringLookup.lookup(31075))
                viewModel.hideLoading()
                viewModel.actionState.value = OnBoardingAction.Open(type = EnableBiometricExceptionEntity())
            }
        }
    }
}
