/*
 * Hands router, screens, view model and route to navigateBack in the same order.
 */
package com.sc.feature_authentication.ui.onboarding

import app.shell.DeepLinkRouter

internal fun handleEndEvent(router: DeepLinkRouter, screens: OnBoardingJourneyScreens, viewModel: OnBoardingViewModel, route: String) {
    navigateBack(router, screens, viewModel, route)
}
