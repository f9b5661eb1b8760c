/*
 * On sign-up init failure, it navigates with the IdvErrorEntity itself and then hides loading, in
 * the same order as the success handler.
 */
package com.sc.feature_authentication.ui.onboarding

import idv.core.IDVExceptionEntity as IdvErrorEntity

class OnBoardingSignUpInitError(
    private val viewModel: OnBoardingViewModel
) : (IdvErrorEntity) -> Unit {
    override fun invoke(error: IdvErrorEntity) {
        viewModel.navigationState.value = OnBoardingNavigation.Navigate(error)
        viewModel.hideLoading()
    }
}
