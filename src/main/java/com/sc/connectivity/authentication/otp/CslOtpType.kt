/*
 * Which CSL OTP variant the OTP flow runs: the bank's usual one (BAU, the flow's reset value) or
 * the UOB one.
 */
package com.sc.connectivity.authentication.otp

enum class CslOtpType {
    BAU,
    UOB
}
