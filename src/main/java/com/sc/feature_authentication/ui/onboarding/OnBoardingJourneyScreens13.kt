/*
 * Hands its arguments, with storageKey in the Fragment slot, to handleScreenAction in order,
 * adding no logic.
 */
package com.sc.feature_authentication.ui.onboarding

import android.content.Context
import androidx.fragment.app.Fragment

internal fun handleDynamicAction(context: Context, storageKey: Fragment, screens: OnBoardingJourneyScreens, viewModel: OnBoardingViewModel, role: String) {
    handleScreenAction(context, storageKey, screens, viewModel, role)
}
