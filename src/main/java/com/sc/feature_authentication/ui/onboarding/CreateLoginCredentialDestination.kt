/*
 * Wraps the login-credential creation content as a composable function value for a navigation
 * destination. The constructor captures a ScrollState, the view model, the v_2 controller and the
 * updateStates and enableBottomButton callbacks. Every invocation forwards them, together with the
 * current composer, to CreateLoginCredentialContent.
 */
package com.sc.feature_authentication.ui.onboarding

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.sc.feature_authentication.ui.onboarding.create_credential.CreateLoginCredentialContent
import app.format2.v_2

class CreateLoginCredentialDestination(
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
        // Wrapped in remember with enableBottomButton as the key, so repeated recompositions pass
        // one lambda instance, while a new callback produces a new wrapper.
        val enableBottomButtonRemeber = remember(enableBottomButton) {
            { bool: Boolean -> enableBottomButton.invoke(bool) }
        }

        CreateLoginCredentialContent(
            scrollState = scrollState,
            onBoardingViewModel = onBoardingViewModel,
            onboardingNavController = onboardingNavController,
            updateStates = updateStates,
            enableBottomButton = enableBottomButtonRemeber,
            composer = composer
        )
    }
}
