/*
 * The OTP flow's name for OTPDetails (getCountdown, the OTP managers): one type under both names.
 */
package otp

typealias OtpDetails = OTPDetails
