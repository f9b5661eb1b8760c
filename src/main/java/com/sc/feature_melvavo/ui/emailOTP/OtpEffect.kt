package com.sc.feature_melvavo.ui.emailOTP

/**
 * Represents different effects that can occur during an OTP (One-Time Password) process.
 *
 * Each object within this interface represents a distinct outcome.
 */
interface OtpEffect {
    /**
     * Represents an invalid OTP code effect, sent when no retries are left.
     */
    object InvalidCode : OtpEffect

    /**
     * Represents a failure during an OTP-related operation.
     */
    object Failure : OtpEffect

    /**
     * Represents an effect for retrying the OTP verification while retries are left.
     */
    object Retry : OtpEffect

    /**
     * Represents the lockout effect, sent when no retries are left.
     */
    object Lockout : OtpEffect
}
