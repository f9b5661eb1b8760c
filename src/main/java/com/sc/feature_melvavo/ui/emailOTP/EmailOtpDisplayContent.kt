/*
 * A private composable that passes its five arguments by name, unchanged, to EmailOtpDisplay and
 * adds no state, layout or defaults.
 */
package com.sc.feature_melvavo.ui.emailOTP

import androidx.compose.runtime.Composable

// Recomposes EmailOtpDisplay with the captured arguments.
@Composable
private fun EmailOtpDisplayContent(
    otpLength: Int,
    otpValue: String,
    isEncrypted: Boolean,
    isError: Boolean,
    prefix: String
) {
    EmailOtpDisplay(
        otpLength = otpLength,
        value = otpValue,
        isMasked = isEncrypted,
        error = isError,
        title = prefix
    )
}
