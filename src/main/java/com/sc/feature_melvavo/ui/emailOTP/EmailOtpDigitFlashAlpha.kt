/*
 * Animation keyframes dipping the value to 0.3 halfway through one second.
 */
package com.sc.feature_melvavo.ui.emailOTP

import androidx.compose.animation.core.KeyframesSpec

private val EmailOtpDigitFlashAlpha: KeyframesSpec.KeyframesSpecConfig<Float>.() -> Unit = {
    durationMillis = 1000
    0.3f at 500
}
