/*
 * The journey screens' actions as the OnBoardingJourneyScreens*.kt handlers run them: each runs
 * the action that the screen's entry carries for that button (OnBoardingJourneyScreens), or, for
 * the back and route handlers, moves the journey's navigation.
 */
package com.sc.feature_authentication.ui.onboarding

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import app.shell.DeepLinkRouter

/** The screen's bottom-button action. */
internal fun handleScreenAction(context: Context, fragment: Fragment, screens: OnBoardingJourneyScreens, viewModel: OnBoardingViewModel, role: String) {
    screens.bottomButtonAction?.invoke(context, fragment, screens, viewModel, role)
}

/** The screen's right-top button action (its overlay: help, language). */
internal fun showScreenOverlay(screens: OnBoardingJourneyScreens, viewModel: OnBoardingViewModel) {
    screens.rightTopButtonAction?.invoke(screens, viewModel)
}

/** The screen's secondary-button action. */
internal fun onSecondaryAction(screens: OnBoardingJourneyScreens, viewModel: OnBoardingViewModel) {
    screens.secondaryButtonAction?.invoke(screens, viewModel)
}

/** Back in the journey to [route]; with no journey host the pending deep links are dropped. */
@Suppress("UNUSED_PARAMETER")
internal fun navigateBack(router: DeepLinkRouter, screens: OnBoardingJourneyScreens, viewModel: OnBoardingViewModel, route: String) {
    viewModel.navController?.popBackStack(route, false) ?: router.clearPendingLinks()
}

/** Leaves the journey for [route] through the app's deep-link router. */
internal fun navigateToRoute(route: String, router: DeepLinkRouter) {
    router.routeUri(Uri.parse(route)) {}
}
