/*
 * Composes the onboarding landing section for a navigation destination and hands it two callbacks
 * that stay stable across recompositions. Each callback is remembered in its own replaceable group
 * and rebuilt only when one of its captured inputs changes, so the section does not get a new
 * lambda on every pass. The spacer callback ties the section to the shared scroll and height
 * state, and the button callback drives both bottom buttons.
 */
package com.sc.feature_authentication.ui.onboarding

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import com.sc.feature_authentication.ui.onboarding.landing.OnBoardingLandingContentSection
import app.format2.v_2
import y.h_2

internal class OnBoardingLandingContentLambda(
    private val onBoardingViewModel: OnBoardingViewModel,
    private val fragment: Fragment,
    private val onboardingNavController: v_2,
    private val updateStates: (OnBoardingJourneyScreens, OnboardingOutcome) -> Unit,
    private val spacerHeightForScrolling: MutableState<Int>,
    private val scrollState: ScrollState,
    private val viewportHeight: MutableState<Int>,
    private val contentHeight: MutableState<Int>,
    private val onScrolledToBottom: (Boolean) -> Unit,
    private val enableBottomButton: (Boolean) -> Unit,
    private val enableSecondaryBottomButton: (Boolean) -> Unit,
    private val dirty: Int
) : Function4<h_2, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(scope: h_2, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        val fragmentInstance = fragment
        val navControllerInstance = onboardingNavController
        val updateStatesInstance = updateStates
        // These are the inputs of the spacer callback; if any of them differs from the last
        // composition, the remembered lambda is rebuilt.
        val objArray = arrayOf<Any?>(
            spacerHeightForScrolling,
            scrollState,
            viewportHeight,
            contentHeight,
            onScrolledToBottom
        )
        // Remembered spacer height callback, recreated when any of its inputs change
        composer.startReplaceableGroup(-568225417)
        var changed1 = false
        // Every element is checked with no early exit, because each changed call also records the
        // new value for the next comparison.
        for (i in 0 until 5) {
            changed1 = changed1 or composer.changed(objArray[i])
        }

        var objNext = composer.rememberedValue()
        // Composer.Empty means nothing has been stored yet, which is the case on first
        // composition.
        if (changed1 || objNext == Composer.Empty) {
            objNext =
                SpacerHeightLambda(
                    scrollState,
                    spacerHeightForScrolling,
                    viewportHeight,
                    contentHeight,
                    onScrolledToBottom
                )

            composer.updateRememberedValue(objNext)
        }
        composer.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        val onSpacerHeightChanged = objNext as (Int) -> Unit

        // Remembered bottom buttons callback, recreated when either button callback changes
        composer.startReplaceableGroup(511388516)
        // The non-short-circuit or makes both changed calls run, which keeps both stored values
        // current.
        val changed2 = composer.changed(enableBottomButton) or composer.changed(enableSecondaryBottomButton)

        var enableCallback = composer.rememberedValue()
        if (changed2 || enableCallback == Composer.Empty) {
            enableCallback = EnableBottomButtonsLambda(
                enableBottomButton,
                enableSecondaryBottomButton
            )

            composer.updateRememberedValue(enableCallback)
        }
        composer.endReplaceableGroup()

        @Suppress("UNCHECKED_CAST")
        val onBottomButtonsEnabled = enableCallback as (Boolean) -> Unit

        // Shifts dirty right by 15, masks the result with 0x1c00, then sets 0x248. For example,
        // dirty 0 gives 0x248, and dirty 0xE000000 gives 0x1c00 or 0x248, which is 0x1E48.
        val calculatedChanged = (dirty shr 15) and 0x1c00 or 0x248

        OnBoardingLandingContentSection(
            onBoardingViewModel,
            fragmentInstance,
            navControllerInstance,
            updateStatesInstance,
            onSpacerHeightChanged,
            onBottomButtonsEnabled,
            composer,
            calculatedChanged
        )
    }
}
