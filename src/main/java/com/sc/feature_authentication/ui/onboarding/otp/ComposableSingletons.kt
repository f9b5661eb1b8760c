package com.sc.feature_authentication.ui.onboarding.otp

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletons {
    object OnBoardingOTPScreenKt {
        @JvmField
        var onBoardingOtpScreenLambda = composableLambdaInstance(842745357, false) { composer: Composer, changed: Int ->
            // Nothing to draw; skip the group when the inputs are unchanged
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    }
}
