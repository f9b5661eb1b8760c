/*
 * Renders the smart ID card tips step when a navigation host calls this object with (ContentScope,
 * NavBackStackEntry). One ScrollState and the viewport and content height holders are shared
 * between the screen and its scroll reporter. Two remembered callbacks drive the primary and
 * secondary bottom buttons: the reporter takes the spacer height the screen reports
 * (setSpacerHeight), the button callback the checkbox's enabling (enableBottomButton).
 */
package com.sc.feature_authentication.ui.onboarding

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentScope as ContentScope
import com.sc.feature_authentication.ui.onboarding.smart_id_card.SmartIdCardTipsScreen
import androidx.navigation.NavController

internal class SmartIdCardTipsContent(
    private val scrollState: ScrollState,
    private val onBoardingViewModel: OnBoardingViewModel,
    private val onboardingNavController: NavController,
    private val updateStates: (OnBoardingJourneyScreens, OnboardingOutcome) -> Unit,
    private val viewportHeight: MutableState<Int>,
    private val contentHeight: MutableState<Int>,
    private val enableBottomButton: (Boolean) -> Unit,
    private val enableSecondaryBottomButton: (Boolean) -> Unit
) : @Composable (ContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(contentScope: ContentScope, navBackstackEntry: NavBackStackEntry) {
        // The scroll reporter is keyed on the scroll state, both height holders and the enabling
        // lambda, and replacing any of them builds a new reporter. The secondary-button callback
        // is keyed only on the two enabling lambdas. Otherwise both instances are reused across
        // recompositions.
        SmartIdCardTipsScreen(
            scrollState = scrollState,
            onBoardingViewModel = onBoardingViewModel,
            navController = onboardingNavController,
            updateStates = updateStates,
            setSpacerHeight = remember(
                scrollState,
                viewportHeight,
                contentHeight,
                enableBottomButton
            )
            { ScrollReportCallback(
                scrollState,
                viewportHeight,
                contentHeight,
                enableBottomButton) },
            enableBottomButton = remember(
                key1 = enableBottomButton,
                key2 = enableSecondaryBottomButton
            )
            { SecondaryBottomButtonCallback(
                enableBottomButton,
                enableSecondaryBottomButton) }
        )
    }
}
