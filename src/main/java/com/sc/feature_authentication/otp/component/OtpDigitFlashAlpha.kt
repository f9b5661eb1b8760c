/*
 * Configures a float animation lasting 1000 ms that passes through 0.3 at its 500 ms midpoint
 * keyframe.
 */
package com.sc.feature_authentication.otp.component

import animation.AnimationSpecs

internal object OtpDigitFlashAlpha : (AnimationSpecs.Builder<Float>) -> Unit {
    override fun invoke(animationSpecs: AnimationSpecs.Builder<Float>) {
        animationSpecs.durationMillis = 1000
        animationSpecs.addKeyframe(500, 0.3f)
    }
}
