/*
 * Closed set of onboarding tracking events, shaped like the analytics events but with Continue,
 * Skip and Complete singletons plus an Input.
 */
package com.sc.feature_authentication.ui.onboarding

import app.auth.BaseUobExceptionEntity as BaseExceptionEntity
import com.sc.core_utils.NoCoverageGenerated

@NoCoverageGenerated
sealed class OnboardingTracking {
    object Continue : OnboardingTracking()
    object Skip : OnboardingTracking()
    object Complete : OnboardingTracking()
    data class Input(val input: BaseExceptionEntity) : OnboardingTracking()
}
