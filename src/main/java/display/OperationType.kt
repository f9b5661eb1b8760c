/*
 * The shared OTP operation state that otpModule binds as a singleton (config.OperationTypeImpl).
 * CslOTPUseCase calls reset() and BsoiOTPUseCase calls refresh() right after reading
 * AttemptCounter.count on an expired code; the alternative and notice 2FA view models only inject it.
 * The OTP screen (OtpScreenRetry) reads the code length, the resend wait and limit and the expiry
 * from it, and its error summary the suspension time.
 */
package display

interface OperationType {
    fun reset()
    fun refresh()
    fun otpLength(): Int
    fun resendWaitTime(): Int
    fun maxResendTimes(): Int
    fun otpExpiredDuration(): Int
    fun suspensionDuration(): Int
}
