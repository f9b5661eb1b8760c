/*
 * Lets a navigation host render the passcode step by calling this object with (ContentScope,
 * NavBackStackEntry). Each call hands the captured view model, nav controller and state updater to
 * PasscodeScreen.
 */
package com.sc.feature_authentication.ui.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentScope as ContentScope
import androidx.navigation.NavController
import com.sc.feature_authentication.ui.onboarding.passcode.PasscodeScreen

internal class PasscodeScreenContent(
    private val updateStates: (OnBoardingJourneyScreens, OnboardingOutcome) -> Unit,
    private val onboardingNavController: NavController,
    private val onBoardingViewModel: OnBoardingViewModel,
    private val enableBottomButton: (Boolean) -> Unit
) : @Composable (ContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(contentScope: ContentScope, navBackstackEntry: NavBackStackEntry) {
        PasscodeScreen(
            onBoardingViewModel = onBoardingViewModel,
            navController = onboardingNavController,
            updateStates = updateStates,
            enableBottomButton = remember(key1 = enableBottomButton)
            {
                // Built inside remember keyed on enableBottomButton, so the wrapper is created
                // once and kept across recompositions. It is rebuilt only when a different lambda
                // instance is passed in.
                PasscodeBottomButtonCallback(enableBottomButton)
            }
        )
    }

}
