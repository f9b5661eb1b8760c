/*
 * Holds one mutable attempt counter that starts at zero and is visible across the module.
 */
package app.otp3

/**
 * State holder for OTP attempts
 */
internal object OtpState {
    var attempts: Int = 0
}
