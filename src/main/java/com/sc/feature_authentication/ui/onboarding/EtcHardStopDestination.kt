/*
 * Wraps the ETC hard stop screen as a composable function value for a navigation destination,
 * forwarding the captured view model and callbacks to EtcHardStopScreen on every call; unlike the
 * other destinations here it takes no v_2 controller.
 */
package com.sc.feature_authentication.ui.onboarding

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.sc.feature_authentication.ui.onboarding.etc.EtcHardStopScreen

class EtcHardStopDestination(
    private val onBoardingViewModel: OnBoardingViewModel,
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
        // Remembered per enableBottomButton instance, so recomposition reuses one wrapper lambda
        // rather than building a new one.
        val enableBottomButtonRemeber = remember(enableBottomButton) {
            { bool: Boolean -> enableBottomButton.invoke(bool) }
        }
        EtcHardStopScreen(
            onBoardingViewModel = onBoardingViewModel,
            updateStates = updateStates,
            composer = composer,
            enableBottomButton = enableBottomButtonRemeber
        )
    }
}
