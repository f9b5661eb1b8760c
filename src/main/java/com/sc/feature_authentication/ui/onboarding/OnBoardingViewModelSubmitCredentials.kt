package com.sc.feature_authentication.ui.onboarding

import app.auth.CreateCredentialExceptionEntity
import app.auth.SignUpInitResponseEntity
import com.sc.core_logger.Logger
import com.sc.core_network.exception.CSLException
import crypto.StringLookup
import crypto2.RsaCipher
import java.time.Instant
import app.network.response.ApiResult
import app.tmx2.TmxSessionHolder
import com.sc.connectivity.authentication.SecureStorageKeys

/**
 * Encrypts the current password with the key material of the sign-up init response,
 * assembles the login payload, and submits it through the onboarding repository.
 *
 * On success: stores access/refresh tokens in [sessionStore], the customer ID in
 * [secureStorage], records session metadata, and emits [OnBoardingEvent.Submitted].
 *
 * On failure: hides the loading indicator and emits [OnBoardingEvent.ShowError].
 * Any other result hides the loading indicator and emits [OnBoardingEvent.Idle].
 */
internal suspend fun OnBoardingViewModel.submitCredentials() {
    // Fetch the TMX session ID for this submission
    val tmxSessionId: String = TmxSessionHolder.getSessionId().orEmpty()

    val usernameKey = StringLookup.lookup(
        46791
    )
    val fallback = StringLookup.lookup(
        46792
    )
    // Plain-text password as currently entered
    val passwordRaw: String = password.value

    val currentResp: SignUpInitResponseEntity? = signUpInitState.value

    // Take the encryption parameters from the cached sign-up init response;
    // fall back to the default string when the response is unavailable
    val rsaModulus = currentResp?.e2eRsaModulus ?: fallback
    val rsaExponent = currentResp?.e2eRsaExponent ?: fallback
    val securityNonce = currentResp?.securityNonce ?: fallback
    val e2EDecrypted =
        RsaCipher.encryptToHex(passwordRaw, rsaModulus, rsaExponent, securityNonce)

    val EmbysApplication = StringLookup.lookup(
        46794
    )
    val encryptedPasswordKey = StringLookup.lookup(
        46795
    )
    val placeholderResponse = StringLookup.lookup(
        46796
    )
    val newPin1 = StringLookup.lookup(
        46797
    )
    val syncError =
        StringLookup.lookup(
            46798
        )

    // Device identifier sent with the payload
    val deviceId = appInfoProvider.getDeviceId()

    // Assemble the form payload; the encrypted password replaces the plain-text one
    val payload = mapOf<String, Any>(
        usernameKey to username.value,
        EmbysApplication to deviceId,
        encryptedPasswordKey to e2EDecrypted,               // encrypted password
        placeholderResponse to securityNonce,
        newPin1 to false,
        syncError to tmxSessionId
    )

    val response = onBoardingSyncHolder.onBoardingRepository.queryAccounts(payload)
    when (response) {
        is ApiResult.SuccessResult -> {
            val rawData = response.data as List<*>
            val payloadData = rawData.firstOrNull() as Map<String, Any>?
            payloadData?.let {
                // Persist tokens so subsequent API calls are authenticated
                val accessToken = payloadData[
                    StringLookup.lookup(
                            46799
                        )
                ]
                accessToken?.let { sessionStore.setToken(it as String) }
                val refreshToken = payloadData[
                    StringLookup.lookup(
                            46800
                        )
                ]
                refreshToken?.let { sessionStore.setRefreshToken(it.toString()) }

                val customerIdData = payloadData[
                    StringLookup.lookup(
                        46801
                    )
                ]
                Logger.debug(
                    StringLookup.lookup(
                        46802
                    ) + customerIdData
                )
                secureStorage.putString(SecureStorageKeys.CUSTOMER_ID.value, customerIdData.toString())
                val expiresInData =
                    payloadData[StringLookup.lookup(
                        46803
                    )]
                expiresInData?.let { expiresIn = it.toString() }
                // Record the current time
                refreshTime = Instant.now().toEpochMilli().toString()
                // Persist session metadata
                sessionState.customerId = username.value
                sessionState.sessionId = tmxSessionId
                // Hide the loading spinner after all state is persisted
                hideLoading()
                // Signal the UI layer that submission succeeded
                onBoardingEvent.value = OnBoardingEvent.Submitted
            } ?: run {
                hideLoading()
                onBoardingEvent.value = OnBoardingEvent.Idle
            }
        }

        is ApiResult.ErrorResult -> {
            hideLoading()
            when (val exception = response.exception) {
                is CSLException -> {
                    val errorData = exception
                    val createCredentialErrorData = CreateCredentialExceptionEntity(
                        id = errorData.detail?.type ?: fallback,
                        statusCode = errorData.detail?.code ?: fallback,
                        code = errorData.detail?.type ?: fallback,
                        title = errorData.detail?.title ?: fallback,
                        detail = errorData.detail?.description ?: fallback
                    )

                    // Route the error message to a form field based on the backend error code
                    when (createCredentialErrorData.code) {
                        StringLookup.lookup(
                            46806
                        ),
                        StringLookup.lookup(
                            46807
                        ),
                        StringLookup.lookup(
                            46808
                        ),
                        StringLookup.lookup(
                            46809
                        ),
                        StringLookup.lookup(
                            46810
                        ),
                        StringLookup.lookup(
                            46811
                        ),
                        StringLookup.lookup(
                            46812
                        ) -> {
                            passwordResponseError.value = createCredentialErrorData.detail
                        }

                        StringLookup.lookup(
                            46813
                        ),
                        StringLookup.lookup(
                            46814
                        ) -> {
                            usernameResponseError.value = createCredentialErrorData.detail
                        }
                    }

                    onBoardingEvent.value = OnBoardingEvent.ShowError(createCredentialErrorData)
                }

                else -> {
                    // Other errors are wrapped in a minimal entity carrying only the message
                    val createCredentialErrorData = CreateCredentialExceptionEntity(
                        detail = exception.message ?: fallback
                    )
                    onBoardingEvent.value = OnBoardingEvent.ShowError(createCredentialErrorData)
                }
            }

        }

        else -> {
            // Any other result type
            hideLoading()
            onBoardingEvent.value = OnBoardingEvent.Idle
        }
    }
}
