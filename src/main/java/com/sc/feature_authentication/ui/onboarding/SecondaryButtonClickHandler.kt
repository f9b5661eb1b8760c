/*
 * Handles a press of the onboarding secondary button in the same way as the bottom button handler.
 * A screen's own secondary action runs with the view model, and then skip and visibility are set
 * from the flag. Otherwise the screen's secondary navigation action runs.
 */
package com.sc.feature_authentication.ui.onboarding

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.MutableState
import eqwhbtf.an_2
import androidx.navigation.NavController

internal class SecondaryButtonClickHandler(
    private val boxScope: BoxScope,
    private val screenInitialData: MutableState<OnBoardingJourneyScreens>,
    private val onBoardingViewModel: OnBoardingViewModel,
    private val navController: NavController
) : (Boolean) -> Unit {
    override fun invoke(showSkip: Boolean) {
        val secondaryButtonAction = screenInitialData.value.secondaryButtonAction
        if (secondaryButtonAction != null) {
            secondaryButtonAction.invoke(
                screenInitialData.value,
                onBoardingViewModel
            )
            onBoardingViewModel.setShowSkip(showSkip)
            onBoardingViewModel.setVisible(showSkip)
        } else {
            // The target is the screen's next route, except that one particular route is sent to a
            // fixed other route instead.
            screenInitialData.value.secondaryBottomButtonNavigationAction?.invoke(
                if (screenInitialData.value.route == an_2.a(25171)) an_2.a(25172) else screenInitialData.value.next,
                navController
            )
        }
    }
}
