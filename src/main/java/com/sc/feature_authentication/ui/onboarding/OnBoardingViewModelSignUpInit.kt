/*
 * Joins the full phone number, email, UI-state code and optional field into one string, signs it
 * with the binder's RSA signature, and sends the same values plus the signature as a sign-up init
 * request. The OTP flow gets its type and phone number before the request, and is cancelled and
 * reset after the result is handled. The result then becomes one onboarding effect: a parsed
 * response entity on success, a cancel or an exception entity on error, and Confirm for any other
 * result.
 */
package com.sc.feature_authentication.ui.onboarding

import android.content.Context
import com.sc.connectivity.authentication.otp.CslOtpType
import com.sc.core_network.exception.CSLException
import app.auth.SignUpInitExceptionEntity
import app.auth.SignUpInitRequestEntity
import app.auth.SignUpInitResponseEntity
import java.util.Objects
import app.network.response.ApiResult
import org.json.JSONObject
import strings.StringDecryptor

/** Signs the sign-up data, sends the sign-up init request and publishes the outcome. */
internal suspend fun OnBoardingViewModel.signUpInit(context: Context) {
    val fallback = StringDecryptor.decrypt(32444)
    // When the customer id is blank, nothing runs: no OTP setup, no request and no effect is
    // emitted.
    if (storage.getCustomerId().isBlank()) return

    otpFlow.setOtpType(CslOtpType.UOB)
    val optionalField = StringDecryptor.decrypt(32446)
    val prefix = StringDecryptor.decrypt(32447)

    // The pieces are appended in a fixed order: phone, email, code, then the optional marker. A
    // missing email or code adds fallback instead of being skipped. For example, country code 65
    // and phone 91234567 give "6591234567" as the first piece.
    val dataToSign = StringBuilder()
        .append(countryCodeFlow.value.toString() + phoneFlow.value.toString())
        .append(if (emailFlow.value.isNotEmpty()) {
            prefix + emailFlow.value
        } else {
            fallback
        })
        .append(if (uiState().code.isNotEmpty()) {
            prefix + uiState().code
        } else {
            fallback
        })
        .append(if (optionalField.isNotEmpty()) {
            StringDecryptor.decrypt(32448)
        } else {
            fallback
        })
        .toString()

    val binder = createBinder()
    // The signature covers the exact concatenation above, so any change to the order or prefixes
    // in the builder changes what is sent.
    val signature = binder.rsaSignatureForString(dataToSign)

    val requestBody = SignUpInitRequestEntity(
        countryCodeFlow.value.toString() + phoneFlow.value.toString(),
        emailFlow.value,
        uiState().code,
        optionalField,
        signature,
    ).toAttributes()

    otpFlow.setPhoneNumber(countryCodeFlow.value.toString() + phoneFlow.value.toString())

    // Progress is raised before the suspending request, so the UI shows it while the call is
    // pending.
    sessionState.progress.value = 0.15f
    val result = onBoardingFlowHolder.repository.signUpInit(requestBody)
    // The same fallback is passed on so error entities use the same default as the signed data.
    handleSignUpInitResult(result, context, fallback)
    // This runs even after the cancel branch, because that early return only leaves
    // handleSignUpInitResult.
    otpFlow.cancel()
    otpFlow.reset()
}

/**
 * Handles the signUpInit response.
 */
private fun OnBoardingViewModel.handleSignUpInitResult(
    result: ApiResult<*>,
    context: Context,
    fallback: String,
) {
    when (result) {
        is ApiResult.SuccessResult<*> -> {
            // Success data must be a list; an empty list emits Start and nothing is parsed.
            val rawList = result.data as List<*>
            if (rawList.isEmpty()) {
                onboardingEffectFlow.value = OnboardingEffect.Start
            } else {
                // Only the first element is read. It must be a map whose nested object holds all
                // five keys, because getString throws when a key is missing.
                val firstData = (rawList.first() as Map<*, *>)
                    .let { JSONObject(it).getJSONObject(StringDecryptor.decrypt(32450)) }
                val responseEntity = SignUpInitResponseEntity(
                    firstData.getString(StringDecryptor.decrypt(32451)),
                    firstData.getString(StringDecryptor.decrypt(32452)),
                    firstData.getString(StringDecryptor.decrypt(32453)),
                    firstData.getString(StringDecryptor.decrypt(32454)),
                    firstData.getString(StringDecryptor.decrypt(32455)),
                )
                loadingHandler.setLoading(true)
                // Clearing to null first means observers that skip equal values still see a change
                // when the new entity equals the old one.
                responseFlow.value = null
                responseFlow.value = responseEntity
                onboardingEffectFlow.value = OnboardingEffect.SignUpSuccess(responseEntity)

                val countryCode = countryCodeFlow.value
                countryCode.substringAfter(StringDecryptor.decrypt(32456), countryCode)
                Objects.toString(phoneFlow.value)
                // Loading was switched on above, and both callbacks switch it off again.
                signUpInitSuccess(context, emailFlow.value, { hideLoading() }, { hideLoading() })
            }
        }
        is ApiResult.ErrorResult<*> -> {
            val exception = result.exception
            val exceptionEntity = if (exception is CSLException) {
                // A CSLException with this detail code counts as a cancel: Cancel is emitted and
                // SignUpError is never sent.
                if (exception.detail?.code == StringDecryptor.decrypt(32458)) {
                    onboardingEffectFlow.value = OnboardingEffect.Cancel
                    hideLoading()
                    return
                } else {
                    // Each missing detail field, or a null detail, becomes fallback. statusCode
                    // and detail both take detail.code.
                    SignUpInitExceptionEntity(
                        statusCode = exception.detail?.code ?: fallback,
                        title = exception.detail?.title ?: fallback,
                        detail = exception.detail?.code ?: fallback,
                        description = exception.detail?.description ?: fallback,
                        reason = exception.detail?.reason ?: fallback,
                    )
                }
            } else {
                // A non-CSL exception only fills detail, from its message.
                SignUpInitExceptionEntity(detail = exception.message ?: fallback)
            }
            onboardingEffectFlow.value = OnboardingEffect.SignUpError(exceptionEntity)
            hideLoading()
        }
        else -> {
            hideLoading()
            onboardingEffectFlow.value = OnboardingEffect.Confirm
        }
    }
}
