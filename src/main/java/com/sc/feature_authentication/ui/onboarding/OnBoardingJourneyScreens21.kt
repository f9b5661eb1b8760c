/*
 * Extension whose only step is showScreenOverlay with receiver and view model.
 */
package com.sc.feature_authentication.ui.onboarding

internal fun OnBoardingJourneyScreens.integrateAI(viewModel: OnBoardingViewModel) {
    showScreenOverlay(this, viewModel)
}
