/*
 * The OTP flow that the login, biometric and OTP screens inject (bound to AppOtpManager) is the
 * contract written as OtpManager in this package: one type under both names.
 */
package com.sc.connectivity.authentication.otp

typealias OtpFlow = OtpManager
