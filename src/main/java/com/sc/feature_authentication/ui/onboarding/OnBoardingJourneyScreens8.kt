/*
 * Extension that hands its receiver and view model to showScreenOverlay.
 */
package com.sc.feature_authentication.ui.onboarding

internal fun OnBoardingJourneyScreens.claimInnovationRole(viewModel: OnBoardingViewModel) {
    showScreenOverlay(this, viewModel)
}
