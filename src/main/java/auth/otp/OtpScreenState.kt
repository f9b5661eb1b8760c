/*
 * Models what the OTP screen shows. It is either the code-entry form, with its prefix, phone
 * number, resend count and error or expiry flags, or an error summary that pairs an OtpErrorState
 * with the failed ApiResult.
 */
package auth.otp

import androidx.compose.runtime.internal.StabilityInferred
import app.network.response.ApiResult
import com.sc.core_utils.NoCoverageGenerated

@NoCoverageGenerated
sealed interface OtpScreenState {
    /**
     * With all defaults, the form is blank, shows no error, is not expired and has zero resends.
     */
    @StabilityInferred(parameters = 0)
    data class OtpEntry(
        val otpPrefix: String = "",
        val phoneNumber: String = "",
        val isError: Boolean = false,
        val otpResendCount: Int = 0,
        val isExpired: Boolean = false,
        val errorMessage: String = ""
    ) : OtpScreenState {
        /**
         * Overrides the generated toString so the label reads OTPEntry, in different case from the
         * class name. Fields print in declaration order.
         */
        override fun toString() = "OTPEntry(" +
                "otpPrefix=$otpPrefix, " +
                "phoneNumber=$phoneNumber, " +
                "isError=$isError, " +
                "otpResendCount=$otpResendCount, " +
                "isExpired=$isExpired, " +
                "errorMessage=$errorMessage" +
                ")"
    }

    @StabilityInferred(parameters = 0)
    data class OtpErrorSummary(val errorState: OtpErrorState, val errorResponse: ApiResult.ErrorResult) : OtpScreenState {
        /**
         * Labels the summary OtpErrorSummaryScreen rather than using the class name.
         */
        override fun toString() = "OtpErrorSummaryScreen(" +
                "errorState=$errorState, " +
                "errorResponse=$errorResponse" +
                ")"
    }
}
