/*
 * Acts as a callback that takes the next onboarding screen and an outcome and writes them into
 * shared Compose state, which switches the shown screen, resizes the bottom bar and sets a refresh
 * flag.
 */
package com.sc.feature_authentication.ui.onboarding

import androidx.compose.runtime.MutableState

internal class ScreenStateListener(
    private val screenInitialData: MutableState<OnBoardingJourneyScreens>,
    private val bottomButtonBarHeight: MutableState<Int>,
    private val toRefresh: MutableState<Boolean>
) : (OnBoardingJourneyScreens, OnboardingOutcome) -> Unit {
    override fun invoke(nextScreen: OnBoardingJourneyScreens, outcome: OnboardingOutcome) {
        screenInitialData.value = nextScreen
        // Reads back the value just written, so this is the secondary text of nextScreen.
        val secondaryButtonText = screenInitialData.value.secondaryButtonText
        // The bottom bar needs more room when a secondary button is shown
        bottomButtonBarHeight.value = if (secondaryButtonText.isBlank()) 105 else 160
        // Any outcome other than Close clears the flag.
        toRefresh.value = outcome == OnboardingOutcome.Close
    }
}
