/*
 * Closed set of onboarding effects: four signals that carry no data (Success: the contact step may
 * go on) and two wrappers around sign-up init entities.
 */
package com.sc.feature_authentication.ui.onboarding

import app.auth.SignUpInitExceptionEntity
import app.auth.SignUpInitResponseEntity
import com.sc.core_utils.NoCoverageGenerated

@NoCoverageGenerated
sealed class OnboardingEffect {
    object Cancel : OnboardingEffect()
    object Confirm : OnboardingEffect()
    object Start : OnboardingEffect()
    object Success : OnboardingEffect()
    /**
     * As data classes, Request and Response2 compare equal when their wrapped entities are equal.
     */
    data class Request(val request: SignUpInitExceptionEntity) : OnboardingEffect()
    data class Response2(val response: SignUpInitResponseEntity) : OnboardingEffect()
}
