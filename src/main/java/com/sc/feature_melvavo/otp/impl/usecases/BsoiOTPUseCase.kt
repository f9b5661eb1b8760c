/*
 * Implements the OTP repository contract over a BSOI remote source. Submitting sends the code to
 * the remote source and, on success, hands the returned data to the OTP flow as a BcpSource.
 * Resending returns the remote load unchanged. Error handling turns a BSOIException's code into an
 * OtpScreenState through the caller's callbacks, using the flow's countdown and the shared
 * attempt count (OtpState.attempts).
 */
package com.sc.feature_melvavo.otp.impl.usecases

import com.sc.connectivity.authentication.otp.ApiType
import com.sc.connectivity.authentication.otp.OtpFlow
import com.sc.core_logger.Logger
import com.sc.core_model.entities.bsoi.response.BaseBSOIResponseEntity
import com.sc.core_network.util.BSOIException
import display.OperationType
import eqwhbtf.an_2
import otp.RequestDetails
import auth.otp.DeviceCheckSource
import auth.otp.OtpCloseAction
import auth.otp.OtpErrorState
import auth.otp.OtpScreenState
import auth.otp.OtpScreenState.OtpErrorSummary
import repository.OtpRepository
import app.otp3.OtpState
import repository.RemoteSource
import app.network.response.ApiResult
import app.network.response.ApiResult.ErrorResult
import app.network.response.ApiResult.SuccessResult

/**
 * BSOI (BCP) OTP Use Case
 * 
 * Handles OTP operations via RemoteSource<BaseBSOIResponseEntity>.
 */
class BsoiOTPUseCase(
    val apiClient: RemoteSource<BaseBSOIResponseEntity>,
    val otpRepository: OtpFlow,
    val retryHelper: OperationType
) : OtpRepository<BaseBSOIResponseEntity> {

    override suspend fun submitOTP(
        showErrorOnScreen: (ErrorResult) -> Unit,
        otpCode: String
    ) {
        // Submit the OTP code through the remote source
        val result = apiClient.fetchByKey(otpCode)
        
        // Only a success reaches the OTP flow; an error result goes straight to the screen
        // callback and nothing is sent.
        when (result) {
            is SuccessResult -> otpRepository.submitOtp(DeviceCheckSource.BcpSource(result.data))
            is ErrorResult -> showErrorOnScreen(result)
            else -> {}
        }
    }

    /**
     * No OTP flow call follows here, unlike submitOTP, so the load result is the whole answer.
     */
    override suspend fun resendOTP(): ApiResult<BaseBSOIResponseEntity> {
        val result = apiClient.load()
        
        // Return the result as-is (could be success with data or error result)
        return result
    }

    override fun handleError(
        otpActionDetails: RequestDetails,
        errorResult: ErrorResult,
        onStateUpdate: (state: OtpScreenState) -> Unit,
        onReportError: (otpActionDetails: RequestDetails, result: ErrorResult) -> Unit,
        onSendAnalyticClose: (otpCloseAction: OtpCloseAction) -> Unit
    ) {
        // The message is logged first and the BSOI code second, both before any state change.
        val message = errorResult.exception.message
        Logger.debug(an_2.a(1137) + message)
        
        // A failure that is not a BSOIException skips the let below, so it gets neither a state
        // update nor a report.
        val bsoiException = errorResult.exception as? BSOIException
        
        bsoiException?.let {
            Logger.debug(an_2.a(1137) + bsoiException.code)
            val code = bsoiException.code
            when (code) {
                // Both values lead back to the entry screen, rebuilt with the flow's current
                // prefix and phone number, the flag true and the shared attempt count.
                an_2.a(1142), an_2.a(1139) -> {
                    val countdown = otpRepository.getCountdown()
                    val otpPrefix = countdown.otpPrefix
                    val phoneNumber = countdown.phoneNumber
                    val attempt = OtpState.attempts
                    val intent = OtpScreenState.OtpEntry(otpPrefix, phoneNumber, true, attempt)
                    onStateUpdate(intent)
                }
                an_2.a(1140) -> {
                    onStateUpdate(OtpErrorSummary(OtpErrorState.Idle, errorResult))
                }
                an_2.a(1141) -> {
                    onStateUpdate(OtpErrorSummary(OtpErrorState.Suspending(ApiType.BCP), errorResult))
                }
                an_2.a(1138) -> {
                    // The count is read before the helper is notified
                    val attemptCount = OtpState.attempts
                    retryHelper.refresh()
                    // For example, a count of 0 read before refresh gives Expired, and 1 or more
                    // gives Success, whatever refresh then changes.
                    val state = if (attemptCount >= 1) {
                        OtpErrorSummary(OtpErrorState.Success, errorResult)
                    } else {
                        OtpErrorSummary(OtpErrorState.Expired, errorResult)
                    }
                    onStateUpdate(state)
                }
                else -> {
                    // Any other BSOI code is only reported, with no state update.
                    onReportError(otpActionDetails, errorResult)
                }
            }
        }
    }
}
