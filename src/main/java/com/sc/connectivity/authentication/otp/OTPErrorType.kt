/*
 * Why an OTP flow closed with an error, as OtpCloseAction.CloseAction carries it: the account is
 * locked, the code expired, the account is suspended or being suspended, or TMX rated the request
 * high risk (the entries the OTP use cases and the OTP screen pass).
 */
package com.sc.connectivity.authentication.otp

enum class OTPErrorType {
    AccountLocked,
    Expired,
    Suspended,
    Suspending,
    TmxHighRisk
}
