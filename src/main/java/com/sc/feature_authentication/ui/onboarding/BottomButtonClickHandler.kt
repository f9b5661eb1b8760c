/*
 * Handles a press of the onboarding bottom button, using whichever screen the shared state holds
 * at the moment of the press. If that screen has its own bottom action, the action runs with the
 * context, fragment, view model and type, and the skip state is updated afterwards. Otherwise the
 * screen's navigation action, if it has one, moves to its next route.
 */
package com.sc.feature_authentication.ui.onboarding

import android.content.Context
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.MutableState
import androidx.fragment.app.Fragment
import androidx.navigation.NavController

internal class BottomButtonClickHandler(
    private val boxScope: BoxScope,
    private val screenInitialData: MutableState<OnBoardingJourneyScreens>,
    private val context: Context,
    private val fragment: Fragment,
    private val onBoardingViewModel: OnBoardingViewModel,
    private val type: String,
    private val navController: NavController
) : (Boolean) -> Unit {
    override fun invoke(showSkip: Boolean) {
        val bottomButtonAction = screenInitialData.value.bottomButtonAction
        if (bottomButtonAction != null) {
            bottomButtonAction.invoke(
                context,
                fragment,
                screenInitialData.value,
                onBoardingViewModel,
                type
            )
            // Skip and visibility both take the single flag passed in by the caller.
            onBoardingViewModel.setShowSkip(showSkip)
            onBoardingViewModel.setVisible(showSkip)
        } else {
            // If a screen sets neither action, the press does nothing.
            screenInitialData.value.bottomButtonNavigationAction?.invoke(
                screenInitialData.value.next,
                navController
            )
        }
    }
}
