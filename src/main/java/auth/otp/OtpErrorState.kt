/*
 * Names the status of an OTP request: idle, loading or success, or a failure such as expired,
 * locked, blocked, offline, timeout, server error or invalid code.
 */
package auth.otp

import androidx.compose.runtime.internal.StabilityInferred
import com.sc.connectivity.authentication.otp.ApiType

/**
 * Sealed, so a when over these states can be exhaustive without an else branch.
 */
sealed interface OtpErrorState {
    @StabilityInferred(parameters = 0)
    object Idle : OtpErrorState

    @StabilityInferred(parameters = 0)
    object Loading : OtpErrorState

    @StabilityInferred(parameters = 0)
    object Success : OtpErrorState

    @StabilityInferred(parameters = 0)
    object Expired : OtpErrorState

    @StabilityInferred(parameters = 0)
    object Locked : OtpErrorState

    @StabilityInferred(parameters = 0)
    object Blocked : OtpErrorState

    @StabilityInferred(parameters = 0)
    object Offline : OtpErrorState

    @StabilityInferred(parameters = 0)
    object Timeout : OtpErrorState

    @StabilityInferred(parameters = 0)
    object Server : OtpErrorState

    @StabilityInferred(parameters = 0)
    object Invalid : OtpErrorState

    /**
     * The only state that carries data, holding an ApiType. As a data class, two instances are
     * equal exactly when their apiType values are equal.
     */
    @StabilityInferred(parameters = 0)
    data class Suspending(val apiType: ApiType) : OtpErrorState
}
