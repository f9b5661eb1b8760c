/*
 * Implements the OTP repository for the CSL API type, sending every request through the OtpFlow
 * callback API and parsing replies with the RequestExecutor into lists of maps. Resend suspends
 * until the callback delivers a response. Submit builds an RSA-encrypted body from the countdown
 * data, dispatches it and reports only errors back. handleError maps CSLException codes to screen
 * states, close actions, analytics or the fallback handler. The codes not matched in the main
 * branch are logged through the use case's own analytics logger.
 */
package com.sc.feature_authentication.otp.usecases

import app.analytics.AnalyticsLogger
import app.network.response.ApiResult
import app.otp3.OtpState
import app.session3.RequestExecutor
import auth.otp.DeviceCheckSource
import auth.otp.OtpCloseAction
import auth.otp.OtpErrorState
import auth.otp.OtpScreenState
import com.sc.analytics.StandardAnalytics
import com.sc.connectivity.authentication.otp.ApiType
import com.sc.connectivity.authentication.otp.OTPErrorType
import com.sc.connectivity.authentication.otp.OtpFlow
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.OtpProperties
import com.sc.core_logger.Logger
import com.sc.core_network.exception.CSLException
import crypto.StringLookup
import crypto2.RsaCipher
import otp.RequestDetails
import repository.OtpRepository
import unnamed.OperationAnalyticsID
import kotlin.coroutines.suspendCoroutine

/**
 * otpService supplies both the sending callbacks and the countdown data read by submit and
 * handleError; otpConfig supplies the attempt limit used in the expiry branch.
 */
open class CslOTPUseCase(
    private val otpService: OtpFlow,
    private val apiClient: RequestExecutor,
    private val tracker: AnalyticsLogger,
    private val otpConfig: FeatureConfig<OtpProperties>
): OtpRepository<List<Map<String, Any?>>> {


    /**
     * Bridges the callback API to a suspend call: the coroutine stays suspended until
     * sendOtpWithCallback invokes its callback, then resumes with the parsed result, success or
     * error.
     */
    final override suspend fun resendOTP(): ApiResult<List<Map<String, Any?>>> = suspendCoroutine {
        // Uses a constant looked-up body, unlike submit, which builds one from the entered code.
        val deviceInfo = DeviceCheckSource.CslSource(StringLookup.lookup(15124))
        otpService.sendOtpWithCallback(deviceInfo) { response ->
            val parsedResult = apiClient.fetchRecords(response, true)
            it.resumeWith(Result.success(parsedResult))
        }
    }

    /**
     * Returns once the request is dispatched; the outcome arrives in the callback, where only an
     * ErrorResult is reported through function and a success is not surfaced.
     */
    final override suspend fun submitOTP(function: (ApiResult.ErrorResult) -> Unit, otp: String) {
        // All request values come from this single countdown snapshot taken at call time.
        val data = otpService.getCountdown()
        val challenge = data.base64Challenge
        // The entered code, a looked-up value and the challenge joined into the payload that is
        // then encrypted.
        val jsonPayload = otp + StringLookup.lookup(15118) + challenge
        // Encrypts with the modulus and exponent carried in the countdown data and yields Base64
        // text, so the entered code enters the body only in encrypted form.
        val encryptedCredentials = RsaCipher.encryptToBase64(
            jsonPayload,
            data.modulus,
            data.exponent
        )
        val sn = data.otpSn
        val purpose = data.purpose
        val keyIndex = data.keyIndex
        // Interleaves looked-up literals with the serial, encrypted credentials, purpose and key
        // index in this fixed order.
        val body = StringLookup.lookup(15119) + sn +
            StringLookup.lookup(15120) + encryptedCredentials +
            StringLookup.lookup(15121) + purpose +
            StringLookup.lookup(15122) + keyIndex +
            StringLookup.lookup(15123)
        val deviceInfo = DeviceCheckSource.CslSource(body)
        otpService.sendOtpWithCallback(deviceInfo) { response ->
            val parsedResult = apiClient.fetchRecords(response, true)
            if (parsedResult is ApiResult.ErrorResult) {
                function.invoke(parsedResult)
            }
        }
    }

    final override fun handleError(
        action: RequestDetails,
        result: ApiResult.ErrorResult,
        onState: (OtpScreenState) -> Unit,
        onFallback: (RequestDetails, ApiResult.ErrorResult) -> Unit,
        onClose: (OtpCloseAction) -> Unit
    ) {
        // Logs the message of any exception; exceptions that are not CSLException stop here with
        // no callback invoked.
        Logger.info(StringLookup.lookup(15127) + result.exception.message)
        val error = result.exception as? CSLException
        if (error != null) {
            // Countdown data is read once for every CSL code, although only the entry-screen
            // branches use the prefix and phone number.
            val countData = otpService.getCountdown()
            val prefix = countData.otpPrefix
            val phoneNumber = countData.phoneNumber
            Logger.info(StringLookup.lookup(15127) + error.code)
            when(error.code) {
                // Returns to the entry screen without an error flag, unlike the later entry branch
                // that sets isError and a message.
                StringLookup.lookup(15128) -> {
                    onState(
                        OtpScreenState.OtpEntry(
                            otpPrefix = prefix,
                            phoneNumber = phoneNumber,
                            isError = false,
                            otpResendCount = OtpState.attempts
                        )
                    )
                }
                StringLookup.lookup(15129) -> {
                    onState(
                        OtpScreenState.OtpErrorSummary(
                            OtpErrorState.Locked,
                            result
                        )
                    )
                }
                StringLookup.lookup(15130) -> {
                    onState(
                        OtpScreenState.OtpErrorSummary(
                            OtpErrorState.Offline,
                            result
                        )
                    )
                }
                StringLookup.lookup(15131) -> {
                    onState(
                        OtpScreenState.OtpErrorSummary(
                            OtpErrorState.Blocked,
                            result
                        )
                    )
                }
                StringLookup.lookup(15132) -> {
                    onState(
                        OtpScreenState.OtpErrorSummary(
                            OtpErrorState.Timeout,
                            result
                        )
                    )
                }
                StringLookup.lookup(15133) -> {
                    onState(
                        OtpScreenState.OtpErrorSummary(
                            OtpErrorState.Loading,
                            result
                        )
                    )
                }
                // Both callbacks fire: close first with the TmxHighRisk type, then the fallback
                // with the original request.
                StringLookup.lookup(15134) -> {
                    Logger.debug(StringLookup.lookup(15135))
                    onClose(OtpCloseAction.CloseAction(OTPErrorType.TmxHighRisk,result ))
                    onFallback(action, result)
                }
                StringLookup.lookup(15136) -> {
                    onState(
                        OtpScreenState.OtpErrorSummary(
                            OtpErrorState.Suspending(ApiType.CSL),
                            result
                        )
                    )
                }
                // Records analytics fields and an OTPFormError page view before showing the entry
                // screen again.
                StringLookup.lookup(15137) -> {
                    val analytics = StandardAnalytics.getInstance()
                    analytics.addAnalyticsField(
                        StringLookup.lookup(15138),
                        StringLookup.lookup(15139),
                        StringLookup.lookup(15140)
                    )
                    analytics.sendPage(
                        OperationAnalyticsID.OTPFormError.value,
                    )



                    // The message shown is the server's detail reason when present, otherwise a
                    // looked-up default.
                    onState(
                        OtpScreenState.OtpEntry(
                            otpPrefix = prefix,
                            phoneNumber = phoneNumber,
                            isError = true,
                            otpResendCount = OtpState.attempts,
                            errorMessage = error.detail?.reason ?: StringLookup.lookup(15141)
                        )
                    )
                }
                StringLookup.lookup(15142) -> {
                    // Attempts below the configured limit give Expired, at or above give Success;
                    // with a limit of 5, four attempts show Expired.
                    if (OtpState.attempts < otpConfig.value.attempts) {
                        onState(
                            OtpScreenState.OtpErrorSummary(
                                OtpErrorState.Expired,
                                result
                            )
                        )
                    } else {
                        onState(
                            OtpScreenState.OtpErrorSummary(
                                OtpErrorState.Success,
                                result
                            )
                        )
                    }
                }
                else -> {
                    // Remaining codes are reported through this use case's analytics logger;
                    // isRead keeps the inner-handled codes away from onFallback.
                    var isRead = false
                    when (error.code) {
                        // Logs a custom event with the request URL and body, then the exception
                        // itself, without calling onFallback.
                        StringLookup.lookup(15143) -> {
                            isRead = true

                            tracker.logCustomEvent(
                                StringLookup.lookup(15146),
                                mapOf(
                                    StringLookup.lookup(
                                        15144
                                    ) to action.url.toString() ,
                                    StringLookup.lookup(
                                        15145
                                    ) to action.body.toString()
                                )
                            )
                            tracker.logException(result.exception)

                        }
                        // Closes the flow with a CloseAction carrying only the result.
                        StringLookup.lookup(15147) -> {
                            isRead = true
                            onClose(
                                OtpCloseAction.CloseAction(response = result),
                            )
                        }
                    }

                    if (!isRead) {
                        onFallback(action, result)
                    }
                }
            }
        }
    }



}
