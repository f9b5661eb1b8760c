/*
 * Implements the OTP repository contract for the CSL flow, with the OtpFlow countdown as shared
 * state. Submitting encrypts the entered OTP with the countdown's challenge under its RSA modulus
 * and exponent, wraps the result in a request string, and sends it through the flow. Resending
 * sends a fixed request through the same flow and suspends until its callback answers. Error
 * handling reads the CSLException code and maps it to a screen state, a bottom sheet, a close
 * action or analytics events.
 */
package com.sc.feature_melvavo.otp.impl.usecases

import app.analytics.AnalyticsLogger
import auth.otp.DeviceCheckSource
import auth.otp.OtpCloseAction
import auth.otp.OtpErrorState
import auth.otp.OtpScreenState
import com.sc.analytics.StandardAnalytics
import com.sc.connectivity.authentication.otp.ApiType
import com.sc.connectivity.authentication.otp.OTPErrorType
import com.sc.connectivity.authentication.otp.OtpFlow
import com.sc.core_logger.Logger
import com.sc.core_network.exception.CSLException
import repository.OtpRepository
import app.otp3.OtpState
import crypto2.RsaCipher
import display.OperationType
import eqwhbtf.an_2
import app.network.response.ApiResult
import otp.RequestDetails
import app.session3.RequestExecutor
import unnamed.OperationAnalyticsID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

open class CslOTPUseCase(
    private val otpService: OtpFlow,
    internal val deviceBinding: RequestExecutor,
    private val analytics:AnalyticsLogger,
    private val sessionHandler: OperationType,
):OtpRepository<List<Map<String,Any?>>> {
    override suspend fun submitOTP(resumeBinding: (ApiResult.ErrorResult) -> Unit,otp:String) {
        // The challenge, modulus, exponent, serial, purpose and key index all come from this one
        // countdown snapshot, so they stay consistent with each other.
        val countdown = otpService.getCountdown()
        /*Encrypted input = OTP + separator + challenge*/
        val challenge = countdown.base64Challenge
        val otpWithChallenge = "$otp${an_2.a(1229)}${challenge}"
         val encOTP =RsaCipher.encryptToBase64(otpWithChallenge,countdown.modulus,countdown.exponent)
        // The encrypted OTP is placed between fixed separators together with the countdown's
        // serial, purpose and key index, in that order.
        val sb = "${an_2.a(1230)}${countdown.otpSn}${an_2.a(1231)}$encOTP${an_2.a(1232)}${countdown.purpose}" +
            "${an_2.a(1233)}${countdown.keyIndex}${an_2.a(1234)}"
        // This returns without waiting for the reply; the reply is read into an ApiResult and only
        // an error reaches the caller, through resumeBinding, when the flow's callback fires.
        otpService.sendOtpWithCallback(DeviceCheckSource.CslSource(sb)) { response ->
            val result = deviceBinding.fetchRecords(response, true)
            if (result is ApiResult.ErrorResult) resumeBinding(result)
        }
    }

    /**
     * suspendCoroutine turns the callback into a suspending result, and the coroutine resumes once
     * on the first callback.
     */
    override suspend fun resendOTP(): ApiResult<List<Map<String,Any?>>> = suspendCoroutine { continuation ->
        otpService.sendOtpWithCallback(DeviceCheckSource.CslSource(an_2.a(1235))) { response ->
            continuation.resume(deviceBinding.fetchRecords(response, true))
        }
    }

    override fun handleError(
            originalRequest: RequestDetails,errorResult:ApiResult.ErrorResult,
            onStateChange: (OtpScreenState) -> Unit,
            showBottomSheet: (RequestDetails,ApiResult.ErrorResult) -> Unit,
            onOtpNotDelivered: (OtpCloseAction) -> Unit
    ) {
     Logger.info("${an_2.a(1238)}${errorResult.exception.message}")
        // Exceptions that are not CSLException are logged only, and none of the callbacks run.
        if (errorResult.exception is CSLException) {
            val exception = errorResult.exception as CSLException
            val countdown = otpService.getCountdown()
            val otpPrefix = countdown.otpPrefix
            val phoneNumber = countdown.phoneNumber
            Logger.info("${an_2.a(1238)}${exception.code}")
            when(exception.code){
                // This stays on OTP entry with the error flag false, while the branch for
                // an_2.a(1243) passes true and also records a form-error screen view.
                an_2.a(1239)->onStateChange(OtpScreenState.OtpEntry(otpPrefix,phoneNumber,false, otpResendCount = OtpState.attempts))
                an_2.a(1240)->{
                    Logger.debug(an_2.a(1241))
                    onOtpNotDelivered(OtpCloseAction.CloseAction(OTPErrorType.TmxHighRisk, response = errorResult))
                    showBottomSheet(originalRequest,errorResult)
                }
                an_2.a(1242)->onStateChange(OtpScreenState.OtpErrorSummary(OtpErrorState.Suspending(ApiType.CSL), errorResult))
                an_2.a(1243)->{
                    val standardAnalytics = StandardAnalytics.getInstance()
                    standardAnalytics.addAnalyticsField(an_2.a(1244),an_2.a(1245),an_2.a(1246))
                    standardAnalytics.sendPage(OperationAnalyticsID.OTPFormError.value)
                    onStateChange(OtpScreenState.OtpEntry(otpPrefix,phoneNumber,true, otpResendCount = OtpState.attempts))
                }
                // The attempt count is read before sessionHandler.reset(), so the choice uses the
                // value from before the reset. For example, a count of 0 gives Expired and a count
                // of 2 gives Success.
                an_2.a(1247)->{
                    val count = OtpState.attempts
                    sessionHandler.reset()
                    onStateChange(
                        if (count<1){
                            OtpScreenState.OtpErrorSummary(OtpErrorState.Expired, errorResult)
                        }else{
                            OtpScreenState.OtpErrorSummary(OtpErrorState.Success, errorResult)
                        }
                    )
                }
                else -> {
                    // The remaining codes record their events through this use case's analytics
                    // logger.
                    if (exception.code == an_2.a(1248)){
                        // This code logs the original request's URL and body as a custom event and
                        // then logs the exception itself; no screen callback runs.
                        analytics.logCustomEvent(
                            an_2.a(1251), mapOf(
                                an_2.a(1249) to "${originalRequest.url}",
                                an_2.a(1250) to "${originalRequest.body}"
                            )
                        )
                        analytics.logException(errorResult.exception)
                    }else if (exception.code == an_2.a(1252)){
                        onOtpNotDelivered(OtpCloseAction.CloseAction(response = errorResult))
                    }else{
                        // Any other code shows the bottom sheet with the original request so that
                        // the caller can act on it.
                        showBottomSheet(originalRequest,errorResult)
                    }
                }
            }
        }
    }
}
