/*
 * Lists the user actions the OTP screen emits: submit an entered code, resend, dismiss or go back.
 * Only submission carries data.
 */
package auth.otp

import androidx.compose.runtime.internal.StabilityInferred
import com.sc.core_utils.NoCoverageGenerated

@NoCoverageGenerated
sealed interface OtpScreenAction {
    @StabilityInferred(parameters = 0)
    data class SubmitOtp(val enteredOtp: String) : OtpScreenAction

    @StabilityInferred(parameters = 0)
    object Resend : OtpScreenAction

    @StabilityInferred(parameters = 0)
    object Dismiss : OtpScreenAction

    @StabilityInferred(parameters = 0)
    object Back : OtpScreenAction
}
