/*
 * Two-valued closed onboarding outcome, always either Open or Close.
 */
package com.sc.feature_authentication.ui.onboarding

import com.sc.core_utils.NoCoverageGenerated

@NoCoverageGenerated
sealed class OnboardingOutcome {
    object Open : OnboardingOutcome()
    object Close : OnboardingOutcome()
}
