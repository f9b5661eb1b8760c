/*
 * Extension that passes its receiver and view model to onSecondaryAction.
 */
package com.sc.feature_authentication.ui.onboarding

internal fun OnBoardingJourneyScreens.moreFeatureInfo(viewModel: OnBoardingViewModel) {
    onSecondaryAction(this, viewModel)
}
