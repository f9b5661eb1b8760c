/*
 * Delegates entirely to navigateBack, handing over router, screens, view model and route
 * unchanged.
 */
package com.sc.feature_authentication.ui.onboarding

import app.shell.DeepLinkRouter

internal fun internalExpertOnboarding(router: DeepLinkRouter, screens: OnBoardingJourneyScreens, viewModel: OnBoardingViewModel, route: String) {
    navigateBack(router, screens, viewModel, route)
}
