/*
 * After a resumed login succeeds, it turns loading off with setLoading(false) and sets
 * validationState to Decline.
 */
package com.sc.feature_authentication.ui.onboarding

class OnBoardingResumeLoginSuccess(
    private val viewModel: OnBoardingViewModel
) : (String?) -> Unit {
    override fun invoke(token: String?) {
        viewModel.setLoading(false)
        viewModel.validationState.value = OnboardingValidation.Decline
    }
}
