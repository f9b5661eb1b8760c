/*
 * Wraps handleScreenAction, forwarding context, storageKey as the Fragment, screens, view model
 * and role unchanged.
 */
package com.sc.feature_authentication.ui.onboarding

import android.content.Context
import androidx.fragment.app.Fragment

internal fun handleAction(context: Context, storageKey: Fragment, screens: OnBoardingJourneyScreens, viewModel: OnBoardingViewModel, role: String) {
    handleScreenAction(context, storageKey, screens, viewModel, role)
}
