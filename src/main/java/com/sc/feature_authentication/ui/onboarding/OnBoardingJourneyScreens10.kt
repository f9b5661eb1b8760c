/*
 * Passes the receiver screens and the view model on to showScreenOverlay.
 */
package com.sc.feature_authentication.ui.onboarding

internal fun OnBoardingJourneyScreens.trackChanges(viewModel: OnBoardingViewModel) {
    showScreenOverlay(this, viewModel)
}
