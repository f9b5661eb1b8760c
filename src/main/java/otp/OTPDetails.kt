/*
 * Immutable holder of OTP values: phone and OTP identifiers, key strings, a challenge, a request
 * description and an optional screen state, all with defaults.
 */
package otp

import auth.otp.OtpScreenState

import com.sc.core_utils.NoCoverageGenerated

@NoCoverageGenerated
data class OTPDetails(
    val otpPrefix: String = "",
    val phoneNumber: String = "",
    val otpSn: String = "",
    val modulus: String = "",
    val exponent: String = "",
    val purpose: String = "",
    val keyIndex: String = "",
    val base64Challenge: String = "",
    val requestDetails: RequestDetails = RequestDetails(),
    val otpStatus: OtpScreenState?=null
)
