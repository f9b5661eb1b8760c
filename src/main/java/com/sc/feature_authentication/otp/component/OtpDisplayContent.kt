/*
 * Holds the arguments for OtpDisplay and renders them each time it is invoked as a composable
 * lambda with a composer.
 */
package com.sc.feature_authentication.otp.component

import androidx.compose.runtime.Composer
import app.util.UpdateChangedFlags

internal class OtpDisplayContent(
    private val otpLength: Int,
    private val otpValue: String,
    private val isEncrypted: Boolean,
    private val isError: Boolean,
    private val prefix: String,
    private val changed: Int,
) : (Composer?, Int) -> Unit {
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        // Passes the stored flags with the lowest bit forced on, not the invoke parameter; stored
        // 6 becomes 7.
        OtpDisplay(
            otpLength,
            UpdateChangedFlags.updateChangedFlags(this.changed or 1),
            composer,
            otpValue,
            prefix,
            isEncrypted,
            isError,
        )
    }
}
