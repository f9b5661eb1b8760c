/*
 * Adapts the login step to the (ContentScope, NavBackStackEntry) content signature used for
 * navigation. Each call renders UOBLoginScreen with the captured scroll state, view model, router,
 * type, fragment and state updater.
 */
package com.sc.feature_authentication.ui.onboarding

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentScope as ContentScope
import com.sc.feature_authentication.ui.onboarding.login.UOBLoginScreen
import androidx.navigation.NavController

internal class LoginScreenContent(
    private val scrollState: ScrollState,
    private val onBoardingViewModel: OnBoardingViewModel,
    private val onboardingNavController: NavController,
    private val type: String?,
    private val fragment: Fragment,
    private val updateStates: (OnBoardingJourneyScreens, OnboardingOutcome) -> Unit,
    private val enableBottomButton: (Boolean) -> Unit,
) : @Composable (ContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(contentScope: ContentScope, navBackstackEntry: NavBackStackEntry) {
        // The type value is nullable and is passed through as given, so null reaches
        // UOBLoginScreen unchanged.
        UOBLoginScreen(
            scrollState = scrollState,
            onBoardingViewModel = onBoardingViewModel,
            navController = onboardingNavController,
            entryType = type,
            fragment = fragment,
            updateStates = updateStates,
            enableBottomButton = remember(key1 = enableBottomButton)
            {
                // Remembered by enableBottomButton, so the same LoginBottomButtonCallback survives
                // recompositions until a different lambda is supplied.
                LoginBottomButtonCallback(
                    enableBottomButton)
            }
        )
    }

}
