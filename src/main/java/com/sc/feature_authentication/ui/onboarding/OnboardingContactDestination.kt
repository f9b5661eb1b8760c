/*
 * Wraps the onboarding contact content as a composable function value for a navigation
 * destination. The constructor captures a ScrollState, the view model, the v_2 controller and two
 * callbacks, and each invocation forwards them unchanged to OnBoardingContactContent, so the
 * scroll position is held by whoever created the ScrollState rather than by this class.
 */
package com.sc.feature_authentication.ui.onboarding

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.sc.feature_authentication.ui.onboarding.contact.OnBoardingContactContent
import app.format2.v_2

class OnboardingContactDestination(
    private val scrollState: ScrollState,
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
        // The wrapper is rebuilt only when enableBottomButton changes identity, so the content
        // gets a stable argument across recompositions.
        val enableBottomButtonRemeber = remember(enableBottomButton) {
            { bool: Boolean -> enableBottomButton.invoke(bool) }
        }

        OnBoardingContactContent(
            scrollState = scrollState,
            onBoardingViewModel = onBoardingViewModel,
            onboardingNavController = onboardingNavController,
            updateStates = updateStates,
            enableBottomButton = enableBottomButtonRemeber,
            composer = composer
        )
    }
}
