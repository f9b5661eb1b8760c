/*
 * Submits an OTP by placing it on the shared SessionStore's otpToken for the length of a BSOI
 * details fetch, then passes a successful result to the OtpFlow as a TMX device-check source, or
 * hands an error result to the caller's onError. resendOTP clears that field before asking for a
 * summary. handleError turns the BSOIException code of a failed submission into an
 * OtpScreenState for the screen. otpToken is the state these methods share, and each of them
 * sets it back to null.
 */
package com.sc.feature_authentication.domain.usecases.otp

import app.network.response.ApiResult
import app.drarevia.BsoiRepository
import com.sc.connectivity.authentication.otp.ApiType
import com.sc.connectivity.authentication.otp.OtpFlow
import com.sc.core_network.util.BSOIException
import eqwhbtf.an_2
import app.otp3.OtpState
import otp.RequestDetails
import auth.otp.DeviceCheckSource
import auth.otp.OtpErrorState
import auth.otp.OtpScreenState
import repository.OtpRepository
import auth.otp.OtpCloseAction
import com.sc.core_model.entities.bsoi.response.BaseBSOIResponseEntity
import app.session3.SessionStore

internal class TMXOTPUseCase(
    private val otpRepository: BsoiRepository,
    private val progressHandler: SessionStore,
    private val otpReporter: OtpFlow,
) : OtpRepository<BaseBSOIResponseEntity> {

    override suspend fun submitOTP(onError: (ApiResult.ErrorResult) -> Unit, otp: String) {
        // The OTP lives on otpToken only around the fetch, so the repository call can read it;
        // it is cleared as soon as the call returns, before the result is looked at.
        progressHandler.otpToken = otp
        val result = otpRepository.fetchBsoiDetails()
        progressHandler.otpToken = null
        // A result that is neither SuccessResult nor ErrorResult matches no branch, so neither
        // callback runs.
        when {
            result is ApiResult.SuccessResult -> {
                otpReporter.submitOtp(DeviceCheckSource.TmxSource(result.data))
            }
            result is ApiResult.ErrorResult -> onError(result)
        }
    }

    /**
     * Clears any OTP left by an earlier submit so that the summary request goes out without it.
     */
    override suspend fun resendOTP(): ApiResult<BaseBSOIResponseEntity> {
        progressHandler.otpToken = null
        return otpRepository.fetchBsoiSummary()
    }

    override fun handleError(
        requestDetails: RequestDetails,
        errorResult: ApiResult.ErrorResult,
        onStateChange: (OtpScreenState) -> Unit,
        onAction: (RequestDetails, ApiResult.ErrorResult) -> Unit,
        onDismiss: (OtpCloseAction) -> Unit,
    ) {
        progressHandler.otpToken = null
        // The prefix and phone number are only used by the branch that returns the user to OTP
        // entry.
        val countDownDetails = otpReporter.getCountdown()
        val otpPrefix = countDownDetails.otpPrefix
        val phoneNumber = countDownDetails.phoneNumber

        // The cast assumes the failure wraps a BSOIException; any other exception type throws
        // ClassCastException here, before any state change.
        val seamlessErrorCode = (errorResult.exception as BSOIException).code
        when (seamlessErrorCode) {
            an_2.a(36943) -> onStateChange(
                OtpScreenState.OtpErrorSummary(
                    OtpErrorState.Server,
                    errorResult,
                ),
            )

            an_2.a(36944) -> onStateChange(
                OtpScreenState.OtpErrorSummary(
                    OtpErrorState.Success,
                    errorResult,
                ),
            )

            // This code does not show an error summary; it reopens OTP entry with the same prefix
            // and number, the true flag and OtpState.attempts.
            an_2.a(36940) -> onStateChange(
                OtpScreenState.OtpEntry(
                    otpPrefix,
                    phoneNumber,
                    true,
                    OtpState.attempts,
                ),
            )

            an_2.a(36939) -> onStateChange(
                OtpScreenState.OtpErrorSummary(
                    OtpErrorState.Suspending(ApiType.TMX),
                    errorResult,
                ),
            )

            an_2.a(36941) -> onStateChange(
                OtpScreenState.OtpErrorSummary(
                    OtpErrorState.Server,
                    errorResult,
                ),
            )

            an_2.a(36942) -> onStateChange(OtpScreenState.OtpErrorSummary(OtpErrorState.Idle, errorResult))
            else -> {
                onStateChange(
                    OtpScreenState.OtpErrorSummary(
                        OtpErrorState.Invalid,
                        errorResult,
                    ),
                )
            }
        }
    }
}
