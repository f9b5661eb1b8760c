/*
 * Forwards context, the storageKey Fragment, screens, view model and role to handleScreenAction in
 * that order.
 */
package com.sc.feature_authentication.ui.onboarding

import android.content.Context
import androidx.fragment.app.Fragment

internal fun handleExpertRegiPostAction(context: Context, storageKey: Fragment, screens: OnBoardingJourneyScreens, viewModel: OnBoardingViewModel, role: String) {
    handleScreenAction(context, storageKey, screens, viewModel, role)
}
