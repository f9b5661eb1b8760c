/*
 * Relays router, screens, view model and route unchanged to navigateBack, doing nothing else.
 */
package com.sc.feature_authentication.ui.onboarding

import app.shell.DeepLinkRouter

internal fun externalExpertOnboarding(router: DeepLinkRouter, screens: OnBoardingJourneyScreens, viewModel: OnBoardingViewModel, route: String) {
    navigateBack(router, screens, viewModel, route)
}
