/*
 * Passes the context, the Fragment, screens, view model and role straight to handleScreenAction,
 * in the same order.
 */
package com.sc.feature_authentication.ui.onboarding

import android.content.Context
import androidx.fragment.app.Fragment

internal fun handleLogoutState(context: Context, backStackEntry: Fragment, screens: OnBoardingJourneyScreens, viewModel: OnBoardingViewModel, role: String) {
    handleScreenAction(context, backStackEntry, screens, viewModel, role)
}
