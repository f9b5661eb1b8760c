/*
 * Does no work of its own, handing context, Fragment, screens, view model and role to
 * handleScreenAction.
 */
package com.sc.feature_authentication.ui.onboarding

import android.content.Context
import androidx.fragment.app.Fragment

internal fun contactSalesTeam(context: Context, backStackEntry: Fragment, screens: OnBoardingJourneyScreens, viewModel: OnBoardingViewModel, role: String) {
    handleScreenAction(context, backStackEntry, screens, viewModel, role)
}
