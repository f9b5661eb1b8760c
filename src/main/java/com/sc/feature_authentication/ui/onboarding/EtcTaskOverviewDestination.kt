/*
 * Turns the ETC task overview screen into a value that can serve as a navigation destination's
 * content: the class is itself a composable extension function, and each call hands the captured
 * view model, v_2 controller and callbacks to EtcTaskOverviewScreen.
 */
package com.sc.feature_authentication.ui.onboarding

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.sc.feature_authentication.ui.onboarding.etc.EtcTaskOverviewScreen
import app.format2.v_2

class EtcTaskOverviewDestination(
    private val onBoardingViewModel: OnBoardingViewModel,
    private val onboardingNavController: v_2,
    private val updateStates: (OnBoardingJourneyScreens, OnboardingOutcome?) -> Unit,
    private val enableBottomButton: (Boolean) -> Unit,
) : @Composable AnimatedVisibilityScope.(NavBackStackEntry, Composer, Int) -> Unit {

    @Composable
    override fun invoke(
        p1: AnimatedVisibilityScope,
        p2: NavBackStackEntry,
        composer: Composer,
        p3: Int
    ) {
        // Keyed on enableBottomButton, so the screen receives the same wrapper across
        // recompositions until a different callback is supplied.
        val enableBottomButtonRemeber = remember(enableBottomButton) {
            { bool: Boolean -> enableBottomButton.invoke(bool) }
        }
        EtcTaskOverviewScreen(
            onBoardingViewModel = onBoardingViewModel,
            navController = onboardingNavController,
            updateStates = updateStates,
            enableBottomButton = enableBottomButtonRemeber,
            composer = composer
        )
    }
}
