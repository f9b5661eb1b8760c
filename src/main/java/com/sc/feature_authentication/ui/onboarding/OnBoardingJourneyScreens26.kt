/*
 * Forwards its five arguments, storageKey as the Fragment, unchanged and in order to
 * handleScreenAction.
 */
package com.sc.feature_authentication.ui.onboarding

import android.content.Context
import androidx.fragment.app.Fragment

internal fun logBackTrack(context: Context, storageKey: Fragment, screens: OnBoardingJourneyScreens, viewModel: OnBoardingViewModel, role: String) {
    handleScreenAction(context, storageKey, screens, viewModel, role)
}
