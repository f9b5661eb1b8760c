/*
 * Hosts the push-notification opt-in content as the composable body of a navigation destination.
 * It is constructed once with the view model, v_2 controller and callbacks, and each invocation
 * forwards those captured values to EnablePushNotificationContent.
 */
package com.sc.feature_authentication.ui.onboarding

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.sc.feature_authentication.ui.onboarding.notification.EnablePushNotificationContent
import app.format2.v_2

/*
Enable push-notification screen
 */
class EnablePushNotificationDestination(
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
        // Keyed on enableBottomButton, remember returns the same wrapper on later recompositions
        // and creates a new one only if the callback instance changes, which keeps the argument
        // passed below stable.
        val enableBottomButtonRemeber = remember(enableBottomButton) {
            { bool: Boolean -> enableBottomButton.invoke(bool) }
        }

        EnablePushNotificationContent(
            onBoardingViewModel = onBoardingViewModel,
            onboardingNavController = onboardingNavController,
            updateStates = updateStates,
            enableBottomButton = enableBottomButtonRemeber,
            composer = composer
        )
    }
}
