/*
 * Implements the OTP repository contract for the TMX flow, using a BSOI remote source. Submitting
 * places the OTP in the SessionStore as the refresh token only while the fetch runs. It then
 * passes successful data to the OtpFlow or hands an error back to the caller. Resending and error
 * handling both clear that token first, and error handling maps BSOIException codes to screen
 * states.
 */
package com.sc.feature_melvavo.otp.impl.usecases

import auth.otp.DeviceCheckSource
import auth.otp.OtpCloseAction
import auth.otp.OtpErrorState
import auth.otp.OtpScreenState
import com.sc.connectivity.authentication.otp.ApiType
import com.sc.connectivity.authentication.otp.OtpFlow
import com.sc.core_model.entities.bsoi.response.BaseBSOIResponseEntity
import com.sc.core_network.util.BSOIException
import repository.OtpRepository
import eqwhbtf.an_2
import app.network.response.ApiResult
import otp.RequestDetails
import repository.RemoteSource
import app.session3.SessionStore
import app.otp3.OtpState

class TMXOTPUseCase(
    private val bsoiRepository:RemoteSource<@JvmSuppressWildcards BaseBSOIResponseEntity>,
    private val otpProgress:SessionStore,
    private val otpService:OtpFlow,
):OtpRepository<BaseBSOIResponseEntity> {
    override suspend fun submitOTP(resumeBinding: (ApiResult.ErrorResult) -> Unit,otp:String) {
        // The OTP is set here and cleared right after the fetch, so only this one request carries
        // it.
        otpProgress.setRefreshToken(otp)
        val fetchResult = bsoiRepository.fetchByKey(an_2.a(1210))
        otpProgress.setRefreshToken("")
        when (fetchResult) {
            is ApiResult.SuccessResult -> {
                val tmxSource = DeviceCheckSource.TmxSource(fetchResult.data)
                // Only an error result is passed to resumeBinding, and a success goes to the flow
                // instead.
                otpService.submitOtp(tmxSource)
            }
            is ApiResult.ErrorResult ->{
                resumeBinding.invoke(fetchResult)
            }
            else -> {}
        }
    }

    override suspend fun resendOTP(): ApiResult<out BaseBSOIResponseEntity> {
        // The token is cleared so that the reload does not carry a previously entered OTP.
        otpProgress.setRefreshToken("")
        return bsoiRepository.load()
    }

    override fun handleError(
            originalRequest: RequestDetails,
            errorResult: ApiResult.ErrorResult, onStateChange: (OtpScreenState) -> Unit,
            showBottomSheet: (RequestDetails,ApiResult.ErrorResult) -> Unit,
            onOtpNotDelivered: (OtpCloseAction) -> Unit,
    ) {
        otpProgress.setRefreshToken("")
        val countdown = otpService.getCountdown()
        val otpPrefix = countdown.otpPrefix
        val phoneNumber = countdown.phoneNumber

        // The cast requires every error handled here to carry a BSOIException.
        val exception = errorResult.exception as BSOIException

        // Two codes share the Server state, and any code that is not listed falls through to
        // Invalid.
        when(exception.code){
            an_2.a(1214)->onStateChange(OtpScreenState.OtpErrorSummary(OtpErrorState.Suspending(ApiType.TMX), errorResult))
            an_2.a(1215)-> onStateChange(OtpScreenState.OtpEntry(otpPrefix,phoneNumber,true, otpResendCount = OtpState.attempts))
            an_2.a(1216),an_2.a(1218) -> onStateChange(OtpScreenState.OtpErrorSummary(OtpErrorState.Server, errorResult))
            an_2.a(1217) -> onStateChange(OtpScreenState.OtpErrorSummary(OtpErrorState.Idle, errorResult))
            an_2.a(1219) -> onStateChange(OtpScreenState.OtpErrorSummary(OtpErrorState.Success, errorResult))
            else ->{onStateChange(OtpScreenState.OtpErrorSummary(OtpErrorState.Invalid, errorResult))}
        }
    }

}
