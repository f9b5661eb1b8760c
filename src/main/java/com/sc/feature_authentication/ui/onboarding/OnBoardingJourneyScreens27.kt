/*
 * Does nothing but call handleScreenAction with context, storageKey Fragment, screens, view model
 * and role.
 */
package com.sc.feature_authentication.ui.onboarding

import android.content.Context
import androidx.fragment.app.Fragment

internal fun onGoToDriveClick(context: Context, storageKey: Fragment, screens: OnBoardingJourneyScreens, viewModel: OnBoardingViewModel, role: String) {
    handleScreenAction(context, storageKey, screens, viewModel, role)
}
