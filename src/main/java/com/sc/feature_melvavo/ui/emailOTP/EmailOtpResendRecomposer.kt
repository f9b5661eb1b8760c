/*
 * Passes the resend countdown and click callback by name, unchanged, to EmailOtpResend, holding no
 * state of its own.
 */
package com.sc.feature_melvavo.ui.emailOTP

import androidx.compose.runtime.Composable

// Recomposes EmailOtpResend with the captured arguments.
@Composable
private fun EmailOtpResendRecomposer(
    resendCountdown: Int,
    onResendClick: () -> Unit
) {
    EmailOtpResend(
        resendCountdown = resendCountdown,
        onResend = onResendClick
    )
}
