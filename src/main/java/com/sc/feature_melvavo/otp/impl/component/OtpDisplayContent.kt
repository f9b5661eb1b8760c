/*
 * Holds the arguments of one OtpDisplay call and makes that same call again each time it is
 * invoked with a composer.
 */
package com.sc.feature_melvavo.otp.impl.component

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
    /**
     * The incoming force value is ignored. The stored changed flags, always with bit 0x1 set, are
     * passed through UpdateChangedFlags before reaching OtpDisplay.
     */
    override fun invoke(composer: Composer?, force: Int) {
        OtpDisplay(
            otpLength = otpLength,
            otpValue = otpValue,
            isEncrypted = isEncrypted,
            isError = isError,
            prefix = prefix,
            `$composer` = composer,
            `$changed` = UpdateChangedFlags.updateChangedFlags(changed or 0x1)
        )
    }
}
