/*
 * Configures a float animation lasting 1000 ms that passes through 0.3 at its 500 ms midpoint
 * keyframe.
 */
package com.sc.feature_authentication.otp.component

import androidx.compose.animation.core.KeyframesSpec

internal object OtpDigitFlashAlpha : (KeyframesSpec.KeyframesSpecConfig<Float>) -> Unit {
    override fun invoke(animationSpecs: KeyframesSpec.KeyframesSpecConfig<Float>) {
        animationSpecs.durationMillis = 1000
        with(animationSpecs) { 0.3f at 500 }
    }
}
