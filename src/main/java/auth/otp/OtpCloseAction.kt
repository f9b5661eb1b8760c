/*
 * Lists the outcomes when the OTP flow closes: ignore, close with an optional error type and error
 * result, reset, or finish.
 */
package auth.otp

import androidx.compose.runtime.internal.StabilityInferred
import app.network.response.ApiResult
import com.sc.connectivity.authentication.otp.OTPErrorType
import com.sc.core_network.exception.UnknownException

@StabilityInferred(parameters = 0)
sealed class OtpCloseAction {
    @StabilityInferred(parameters = 0)
    object Ignore : OtpCloseAction()

    /**
     * With no arguments, otpErrorType is null and response wraps an UnknownException, so response
     * is never null.
     */
    @StabilityInferred(parameters = 0)
    data class CloseAction(
        val otpErrorType: OTPErrorType? = null,
        val response: ApiResult.ErrorResult = ApiResult.ErrorResult(UnknownException("empty otp error response"))
    ) : OtpCloseAction()

    @StabilityInferred(parameters = 0)
    object Reset : OtpCloseAction()

    @StabilityInferred(parameters = 0)
    object Finish : OtpCloseAction()
}
