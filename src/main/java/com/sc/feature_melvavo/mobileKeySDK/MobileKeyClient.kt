/*
 * Wraps a soft-token crypto engine and secure storage to activate a token, produce and check
 * one-time passwords and challenge responses, and report token state. Activation runs through one
 * ExchangeSession: setSessionKey fills its nonce, client id and device id, storeCredentials calls
 * exchange on it, and provision then reads its deviceId, sessionKey and sharedKey. So these calls
 * must go through the same client instance. Every OTP operation reads the dynamic and static
 * vectors from storage through getVectorsPair and writes the engine's updated dynamic vector back
 * through saveKeys.
 */
package com.sc.feature_melvavo.mobileKeySDK

import com.sc.connectivity.authentication.SecureStorageKeys
import com.vasco.digipass.sdk.models.d_2
import com.vasco.dsapp.client.exceptions.DSAPPException
import ui.resources.ErrorCodes
import exchange.ExchangeClient
import java.util.Calendar
import app.crypto.digipass.CipherHelper
import mobilekey.DigiPassPropertiesResponse
import mobilekey.MobileKeyActivateInstanceModel
import mobilekey.MobileKeyActivateLicenseModel
import mobilekey.MobileKeyValidationResponse
import models.ErrorObject
import models.OtpOutput
import otp.HexUtils
import app.otp.OtpGenerator
import otp.OtpValidator
import storage.SecureStorage
import strings.StringLookup
import token.TokenStateProvider
import vector.ContextFactory

class MobileKeyClient(
    val applicationId: String?,
    val storage: SecureStorage,
    private val cryptoEngine: MelvaVoSession,
    private val tokenStore: TokenStateProvider,
) {
    /**
     * Created once per client and never replaced, so values written by setSessionKey and
     * storeCredentials stay available to later provision calls on this instance.
     */
    val sessionState: ExchangeSession = ExchangeSession()

    @Throws(Exception::class)
    fun provision(
        challengeValue: String,
        activation1: String,
        responseCode2: String,
        activation2: String,
        serverKey: String,
    ): MobileKeyActivateLicenseModel {
        try {
            val session = sessionState
            try {
                // Any DSAPPException from processing the second response code is rethrown as a
                // MobileKeyException of type DSAPPException, and nothing is decrypted.
                ExchangeClient.processResponse(session.deviceId, session.sessionKey, responseCode2, session.sharedKey)
            } catch (e: DSAPPException) {
                MobileKeyException.throwMobileKeyException(StringLookup.a(6208), e, ExceptionType.DSAPPException)
            }
            // Any decryption failure is wrapped the same way, while a null result throws a
            // separate MobileKeyException without a cause.
            val activationBytes =
                try {
                    ExchangeClient.decryptActivationData(session.sharedKey, challengeValue, activation1, activation2)
                } catch (e: Exception) {
                    MobileKeyException.throwMobileKeyException(StringLookup.a(6207), e, ExceptionType.DSAPPException)
                } ?: throw MobileKeyException(StringLookup.a(6206))
            val activationData = CustomerProfileQuery.checkStatus(String(activationBytes, Charsets.UTF_8))
            // applicationId!! throws a NullPointerException when the client was built with a null
            // id. Every method here that passes the id to the engine does the same.
            val provisionResult =
                cryptoEngine.activate(activationData, applicationId!!)
                    ?: throw MobileKeyException(StringLookup.a(6205))
            // Activation is the only path here that writes the static vector from a hex string;
            // later OTP calls only replace the dynamic vector.
            saveKeys(provisionResult.dynamicVector(), HexUtils.hexToBytes(provisionResult.staticVector))
        } catch (e: Exception) {
            throw e
        }
        return MobileKeyActivateLicenseModel(cryptoEngine.token)
    }

    @Suppress("TooGenericExceptionCaught")
    fun getStatus(): DigiPassPropertiesResponse =
        try {
            val vectors = CustomerProfileQuery.getVectors(storage)
            // getVectors returns the dynamic vector first and the static vector second, so the
            // static vector is passed as the first argument here.
            val vectorsErrorObject = ErrorCodes.getErrorObject(vectors.second, vectors.first)
            DigiPassPropertiesResponse(vectorsErrorObject.code)
        } catch (e: Exception) {
            DigiPassPropertiesResponse(isSecureStorageError = true)
        }

    @Throws(MobileKeyException::class)
    fun generateChallengeResponse(
        challenge: String,
        userId: String,
        pin: String,
    ): String? {
        val cryptoVectors = getVectorsPair()
        try {
            val challengeResponse = cryptoEngine
                .generateOtp(
                    cryptoVectors.first,
                    challenge,
                    userId,
                    cryptoVectors.second,
                    applicationId!!,
                )
            // A null static vector makes saveKeys skip that key, so only the dynamic vector
            // changes.
            saveKeys(challengeResponse.dynamicVector(), null)
            return challengeResponse.otp
        } catch (e: MobileKeyException) {
            // When the exception carries a generation response, its dynamic vector is still saved
            // before rethrowing, so stored state follows the engine even on failure.
            e.generationResponse?.also {
                saveKeys(it.dynamicVector(), null)
            }
            throw e
        }
    }

    @Throws(MobileKeyException::class)
    fun generateOtp(
        userId: String,
        pin: String,
    ): String? {
        val cryptoVectors = getVectorsPair()
        val appId = applicationId!!

        val userIdBytes = userId.toByteArray()
        // Argument order is static vector, then dynamic vector, then the engine's server time
        // offset.
        val otpOutput = OtpGenerator
            .generate(
                cryptoVectors.second,
                cryptoVectors.first,
                cryptoEngine.serverTimeOffset,
                1,
                userIdBytes,
                userId.length,
                null,
                false,
                null,
                false,
                appId,
            )
        // Clear the input bytes from memory
        CipherHelper.wipe(userIdBytes)

        if (otpOutput.status == 0) {
            // GENERATE_OTP_TIMESTAMP is only set when no remaining time is tracked
            if (tokenStore.getRemainingTime() == 0L) {
                tokenStore
                    .storageHelper
                    .putString(
                        SecureStorageKeys.GENERATE_OTP_TIMESTAMP.value,
                        Calendar
                            .getInstance()
                            .timeInMillis
                            .toString(),
                    )
            }
            saveKeys(otpOutput.dynamicVector(), null)
            return otpOutput.otp
        } else {
            // On a nonzero status nothing is saved, so the stored dynamic vector stays as it was
            // before the call.
            val status = otpOutput.status
            val message = ErrorCodes.returnErrorStateDescription(status)
            MobileKeyException.throwMobileKeyException(
                StringLookup.a(6222),
                Exception(StringLookup.a(6219) + status + StringLookup.a(6220) + message + StringLookup.a(6221)),
            )
        }
    }

    @Throws(MobileKeyException::class)
    fun storeCredentials(
        fdsToken: String,
        deviceIdValue: String,
        challengeValue: String,
    ) {
        try {
            // Only the session is updated; nothing is written to storage until provision runs.
            sessionState.exchange(fdsToken, deviceIdValue, challengeValue)
        } catch (e: MobileKeyException) {
            throw e
        }
    }

    @Throws(MobileKeyException::class)
    fun getCounter(): String {
        val cryptoVectors = getVectorsPair()
        // Uses the same error-object decoding as getStatus, but failures propagate instead of
        // being turned into a flag.
        val errorObject: ErrorObject =
            ErrorCodes.getErrorObject(
                cryptoVectors.second,
                cryptoVectors.first,
            )
        return errorObject.counter.toString()
    }

    @Throws(MobileKeyException::class)
    fun getChallenge(): String {
        val cryptoVectors = getVectorsPair()
        val errorObject: ErrorObject =
            ErrorCodes.getErrorObject(
                cryptoVectors.second,
                cryptoVectors.first,
            )
        return errorObject.challenge
    }

    @Throws(MobileKeyException::class)
    fun setSessionKey(nonceValue: String) {
        try {
            sessionState.apply {
                // The nonce is assigned before ExchangeClient.setNonce runs, so if that call fails
                // the session keeps the new nonce while the client and device ids keep their old
                // values.
                nonce = nonceValue
                try {
                    ExchangeClient.setNonce(nonceValue)
                } catch (e: DSAPPException) {
                    MobileKeyException.throwMobileKeyException(StringLookup.a(6232), e, ExceptionType.DSAPPException)
                }
                try {
                    val clientInfo = ExchangeClient.getClientInfo()
                    clientId = clientInfo.clientId
                    // provision later passes this deviceId to ExchangeClient.processResponse.
                    deviceId = clientInfo.deviceId
                } catch (e: DSAPPException) {
                    MobileKeyException.throwMobileKeyException(StringLookup.a(6231), e, ExceptionType.DSAPPException)
                }
            }
        } catch (e: MobileKeyException) {
            throw e
        }
    }

    @Throws(Exception::class)
    fun refreshKeys(
        fdsToken: String,
        deviceIdValue: String,
    ): MobileKeyActivateInstanceModel {
        try {
            val digipassLib = cryptoEngine
            val fdsResetResponse =
                CustomerProfileQuery.checkStatus(fdsToken)
            val fdsSignature =
                digipassLib.generateSignature(
                    fdsResetResponse,
                    applicationId!!,
                    deviceIdValue,
                ) ?: throw MobileKeyException(StringLookup.a(6236))

            // Both vectors are replaced here. The dynamic vector is then overwritten at the next
            // save, so the one stored at the end comes from computeResponse.
            saveKeys(fdsSignature.dynamicVector(), HexUtils.hexToBytes(fdsSignature.staticVector))

            val compute =
                digipassLib.computeResponse(
                    fdsResetResponse,
                    applicationId,
                    deviceIdValue,
                )
            saveKeys(compute, null)
        } catch (e: Exception) {
            throw e
        }
        // Both values are read from the engine after the keys were saved, not from storage.
        return MobileKeyActivateInstanceModel(
            signature = cryptoEngine.otpSecret,
            cryptoIndex = cryptoEngine.state.toString(),
        )
    }

    private fun getVectorsPair(): Pair<ByteArray?, ByteArray?> {
        val (dynamicVector, staticVector) = CustomerProfileQuery.getVectors(storage)
        // Empty arrays become null, so callers and the engine see a missing vector as null, never
        // as a zero-length array.
        return Pair(
            first = dynamicVector.takeIf { it.isNotEmpty() },
            second = staticVector.takeIf { it.isNotEmpty() },
        )
    }

    @Throws(MobileKeyException::class)
    private fun saveKeys(
        dynamicVector: ByteArray?,
        staticVector: ByteArray?,
    ) {
        try {
            with(storage) {
                // The dynamic key is always written, a null vector as an empty array, while the
                // static key is only overwritten when a non-null value is given.
                putBytes(SecureStorageKeys.DYNAMIC_VECTOR.value, dynamicVector ?: ByteArray(0))
                staticVector?.also {
                    putBytes(SecureStorageKeys.STATIC_VECTOR.value, staticVector)
                }
            }
        } catch (e: MobileKeyException) {
            throw e
        }
    }

    @Throws(MobileKeyException::class)
    fun validateOtp(
        otp: CharSequence,
    ): MobileKeyValidationResponse {
        val cryptoVectors = getVectorsPair()
        val appId = applicationId!!
        val otpBytes = otp.toString().toByteArray()
        val length = otp.length
        val otpOutput: OtpOutput =
            try {
                // The input check runs before any context is built, so malformed input goes to the
                // exception branches and storage is left untouched unless the resulting status
                // passes the save check below.
                OtpValidator.checkInput(length, otpBytes)
                val vectorContext = ContextFactory.create(cryptoVectors.second, cryptoVectors.first)
                if (!vectorContext.isValid()) {
                    val flag = vectorContext.header.flag
                    val serialized = ContextFactory.serialize(vectorContext)
                    vectorContext.clear()
                    // An invalid context yields status -4031, with the context serialized before
                    // it is cleared as its dynamic vector and the context's header flag.
                    OtpOutput(-4031, serialized, null, flag, 0)
                } else {
                    val result = OtpValidator.validate(otpBytes, length, vectorContext, appId)
                    vectorContext.clear()
                    result
                }
            } catch (e: d_2) {
                // A d_2 error supplies its own status through a(); any other exception falls back
                // to OtpOutput's default values.
                OtpOutput(e.a())
            } catch (e: Exception) {
                OtpOutput()
            }
        // Clear the input bytes from memory
        CipherHelper.wipe(otpBytes)
        val response =
            MobileKeyValidationResponse(
                errorCode = otpOutput.status,
                isValid = otpOutput.status == 0,
            )
        // Vectors are saved on a counter update (the engine handed back a dynamic vector), on
        // success, or on status 0. The static vector is written back unchanged, so only the
        // dynamic one actually changes.
        if (otpOutput.dynamicVector() != null || response.isValid || otpOutput.status == 0) { // 0 means status was OK
            saveKeys(staticVector = cryptoVectors.second, dynamicVector = otpOutput.dynamicVector())
        }
        return response
    }
}
