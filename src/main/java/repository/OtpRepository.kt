/*
 * The OTP request side that the OTP screen's view model drives, one implementation per API
 * (CslOTPUseCase, BcpOTPUseCase): ask for a new code, submit the entered code (errors come back
 * through the callback), and map an error to a screen state, a fallback or a close action.
 */
package repository

import app.network.response.ApiResult
import auth.otp.OtpCloseAction
import auth.otp.OtpScreenState
import otp.RequestDetails

interface OtpRepository<T> {
    suspend fun resendOTP(): ApiResult<T>

    suspend fun submitOTP(function: (ApiResult.ErrorResult) -> Unit, otp: String)

    fun handleError(
        action: RequestDetails,
        result: ApiResult.ErrorResult,
        onState: (OtpScreenState) -> Unit,
        onFallback: (RequestDetails, ApiResult.ErrorResult) -> Unit,
        onClose: (OtpCloseAction) -> Unit,
    )
}
