/*
 * Passes the receiver screens and view model on to showScreenOverlay.
 */
package com.sc.feature_authentication.ui.onboarding

internal fun OnBoardingJourneyScreens.initiateInternalExpert(viewModel: OnBoardingViewModel) {
    showScreenOverlay(this, viewModel)
}
