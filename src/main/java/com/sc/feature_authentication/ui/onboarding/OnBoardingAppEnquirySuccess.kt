/*
 * After a successful app enquiry, it posts a Message navigation with the message, which may be
 * null, and then hides loading.
 */
package com.sc.feature_authentication.ui.onboarding

class OnBoardingAppEnquirySuccess(
    private val viewModel: OnBoardingViewModel
) : (String?) -> Unit {
    override fun invoke(message: String?) {
        viewModel.navigationState.value = OnBoardingNavigation.Message(message)
        viewModel.hideLoading()
    }
}
