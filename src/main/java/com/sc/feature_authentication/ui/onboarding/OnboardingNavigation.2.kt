/*
 * Closed set of onboarding navigation commands, so a `when` over it can list every case with no
 * else branch.
 */
package com.sc.feature_authentication.ui.onboarding

import com.sc.core_utils.NoCoverageGenerated
import idv.core.IDVExceptionEntity as IdvErrorEntity

@NoCoverageGenerated
sealed class OnboardingNavigation {
    object Submit : OnboardingNavigation()
    object Retry : OnboardingNavigation()
    object Skip : OnboardingNavigation()
    data class NavigateTo(val destination: IdvErrorEntity) : OnboardingNavigation()
    /**
     * The message may be null, so a ShowError can carry no text.
     */
    data class ShowError(val message: String?) : OnboardingNavigation()
    object Dismiss : OnboardingNavigation()
}
