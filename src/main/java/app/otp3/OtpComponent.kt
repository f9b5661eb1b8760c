package app.otp3

import app.di4.KoinAware

/**
 * Marker interface for OTP components
 */
interface OtpComponent : KoinAware {
}
