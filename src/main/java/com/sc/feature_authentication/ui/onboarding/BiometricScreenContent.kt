/*
 * Adapts the biometric-enable step to the (ContentScope, NavBackStackEntry) content signature, so
 * a navigation host can call this object like a composable lambda. Every call renders
 * EnableBiometricScreen with the nav controller, fragment, view model and state updater captured at
 * construction.
 */
package com.sc.feature_authentication.ui.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentScope as ContentScope
import com.sc.feature_authentication.ui.onboarding.biometric.EnableBiometricScreen
import androidx.navigation.NavController

internal class BiometricScreenContent(
    private val onboardingNavController: NavController,
    private val fragment: Fragment,
    private val onBoardingViewModel: OnBoardingViewModel,
    private val updateStates: (OnBoardingJourneyScreens, OnboardingOutcome) -> Unit,
    private val enableBottomButton: (Boolean) -> Unit,
    private val enableSecondaryBottomButton: (Boolean) -> Unit
) : @Composable (ContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(contentScope: ContentScope, navBackstackEntry: NavBackStackEntry) {
        // The error callback is remembered against both button-enabling lambdas.
        // EnableBiometricScreen keeps the same callback across recompositions and gets a new one
        // only when either lambda instance changes. It is EnableBothBottomButtons (the tree's
        // callback over these two lambdas that nothing else builds; no file declares a
        // BiometricErrorCallback): the screen's error sheet retry turns both buttons back on.
        EnableBiometricScreen(
            controller = onboardingNavController,
            fragment = fragment,
            model = onBoardingViewModel,
            updateStates = updateStates,
            enableBottomButton = remember(key1 = enableBottomButton,
                key2 = enableSecondaryBottomButton)
            { (EnableBothBottomButtons(enableBottomButton, enableSecondaryBottomButton)) }
        )
    }

}
