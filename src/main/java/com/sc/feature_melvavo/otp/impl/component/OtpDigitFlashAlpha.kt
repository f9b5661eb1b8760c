/*
 * Configures a Float keyframes animation that lasts 1000 ms and reaches 0.3f at its 500 ms
 * midpoint.
 */
package com.sc.feature_melvavo.otp.impl.component

import animation.KeyframesSpec.KeyframesSpecConfig

internal object OtpDigitFlashAlpha : (KeyframesSpecConfig<Float>) -> Unit {
    override fun invoke(config: KeyframesSpecConfig<Float>) {
        config.durationMillis = 1000
        config.at(500, 0.3f)
    }
}
