/*
 * Calls showScreenOverlay, passing this receiver and the view model unchanged.
 */
package com.sc.feature_authentication.ui.onboarding

internal fun OnBoardingJourneyScreens.getStarted(viewModel: OnBoardingViewModel) {
    showScreenOverlay(this, viewModel)
}
