/*
 * Configures a Float keyframes animation that lasts 1000 ms and reaches 0.3f at its 500 ms
 * midpoint.
 */
package com.sc.feature_melvavo.otp.impl.component

import androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig

internal object OtpDigitFlashAlpha : (KeyframesSpecConfig<Float>) -> Unit {
    override fun invoke(config: KeyframesSpecConfig<Float>) {
        config.durationMillis = 1000
        with(config) { 0.3f at 500 }
    }
}
