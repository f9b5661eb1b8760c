/*
 * On sign-up init success, it posts a Message navigation with the possibly null message and then
 * hides loading.
 */
package com.sc.feature_authentication.ui.onboarding

class OnBoardingSignUpInitSuccess(
    private val viewModel: OnBoardingViewModel
) : (String?) -> Unit {
    override fun invoke(message: String?) {
        viewModel.navigationState.value = OnBoardingNavigation.Message(message)
        viewModel.hideLoading()
    }
}
