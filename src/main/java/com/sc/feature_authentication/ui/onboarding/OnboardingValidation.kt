/*
 * Closed set of onboarding validation signals: Reset, Accept and Decline carry nothing, while
 * Input wraps an AuthResumeExceptionEntity.
 */
package com.sc.feature_authentication.ui.onboarding

import app.auth.AuthResumeExceptionEntity
import com.sc.core_utils.NoCoverageGenerated

@NoCoverageGenerated
sealed class OnboardingValidation {
    object Reset : OnboardingValidation()
    object Accept : OnboardingValidation()
    object Decline : OnboardingValidation()
    data class Input(val input: AuthResumeExceptionEntity) : OnboardingValidation()
}
