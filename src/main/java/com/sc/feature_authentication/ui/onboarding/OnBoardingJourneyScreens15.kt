/*
 * Extension delegating to showScreenOverlay with its receiver and the view model.
 */
package com.sc.feature_authentication.ui.onboarding

internal fun OnBoardingJourneyScreens.loadStrategies(viewModel: OnBoardingViewModel) {
    showScreenOverlay(this, viewModel)
}
