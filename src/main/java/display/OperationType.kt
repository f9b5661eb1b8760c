/*
 * The shared OTP operation state that otpModule binds as a singleton (config.OperationTypeImpl).
 * CslOTPUseCase calls reset() and BsoiOTPUseCase calls refresh() right after reading
 * AttemptCounter.count on an expired code; the alternative and notice 2FA view models only inject it.
 */
package display

interface OperationType {
    fun reset()
    fun refresh()
}
