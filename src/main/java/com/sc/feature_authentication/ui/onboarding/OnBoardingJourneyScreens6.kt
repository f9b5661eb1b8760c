/*
 * Calls showScreenOverlay with the receiver screens and the given view model.
 */
package com.sc.feature_authentication.ui.onboarding

internal fun OnBoardingJourneyScreens.internalClientOnboarding(viewModel: OnBoardingViewModel) {
    showScreenOverlay(this, viewModel)
}
