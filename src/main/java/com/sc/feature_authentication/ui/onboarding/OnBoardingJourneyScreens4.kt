/*
 * Extension forwarding its receiver and the view model to onSecondaryAction.
 */
package com.sc.feature_authentication.ui.onboarding

internal fun OnBoardingJourneyScreens.awaitApproval(viewModel: OnBoardingViewModel) {
    onSecondaryAction(this, viewModel)
}
