/*
 * Forwards the router, screens, view model and route unchanged, in order, to navigateBack.
 */
package com.sc.feature_authentication.ui.onboarding

import app.shell.DeepLinkRouter

internal fun onLegalStatusEvent(router: DeepLinkRouter, screens: OnBoardingJourneyScreens, viewModel: OnBoardingViewModel, route: String) {
    navigateBack(router, screens, viewModel, route)
}
