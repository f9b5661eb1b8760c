/*
 * Declares callbacks for a received OTP message and for a wait timeout.
 */
package app.otp3

interface OtpCallback {
    fun onMessage(message: String)
    fun onTimeout()
}
