/*
 * The current state of the OTP check, which the mobile-key registration reads to tell a locked
 * OTP apart from other failures.
 */
package com.sc.connectivity.authentication.otp

import auth.otp.OtpErrorState

interface OtpStateProvider {
    fun getState(): OtpErrorState
}
