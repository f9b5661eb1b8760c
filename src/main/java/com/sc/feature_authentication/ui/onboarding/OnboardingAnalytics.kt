/*
 * Closed set of onboarding analytics events: three singletons and an Input carrying a
 * BaseExceptionEntity, all matchable exhaustively in a `when`.
 */
package com.sc.feature_authentication.ui.onboarding

import app.auth.BaseUobExceptionEntity as BaseExceptionEntity
import com.sc.core_utils.NoCoverageGenerated

@NoCoverageGenerated
sealed class OnboardingAnalytics {
    object Next : OnboardingAnalytics()
    object Previous : OnboardingAnalytics()
    object Finish : OnboardingAnalytics()
    /** The forgot-credentials request of the login step went through (UOBLoginScreen). */
    object Success : OnboardingAnalytics()
    data class Input(val input: BaseExceptionEntity) : OnboardingAnalytics() {
        /** The entity under the name the login step reads it by. */
        val error: BaseExceptionEntity get() = input
    }
}
