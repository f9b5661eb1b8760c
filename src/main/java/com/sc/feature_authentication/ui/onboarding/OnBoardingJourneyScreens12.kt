/*
 * Extension whose only step is calling showScreenOverlay with receiver and view model.
 */
package com.sc.feature_authentication.ui.onboarding

internal fun OnBoardingJourneyScreens.createDocuments(viewModel: OnBoardingViewModel) {
    showScreenOverlay(this, viewModel)
}
