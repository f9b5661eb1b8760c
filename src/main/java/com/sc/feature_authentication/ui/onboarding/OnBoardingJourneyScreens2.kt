/*
 * Extension that passes its receiver and view model to showScreenOverlay.
 */
package com.sc.feature_authentication.ui.onboarding

internal fun OnBoardingJourneyScreens.sendUserDetailsViaEmail(viewModel: OnBoardingViewModel) {
    showScreenOverlay(this, viewModel)
}
