/*
 * Keeps one composable lambda that draws the onboarding loading screen with a header and never
 * finishes on its own.
 */
package com.sc.feature_authentication.manager

import androidx.compose.runtime.Composable
import com.sc.ui_components.loadingScreen.OnboardingLongTimeLoadingWithHeader
import com.sc.ui_utils.BackPressHandler

object ComposableSingletons {
    /**
     * Built once with the object, so every caller reuses this same lambda instance.
     */
    val silentLoginLoadingContent: @Composable () -> Unit = {
        OnboardingLongTimeLoadingWithHeader(0.9f)
        // Always-on loading screen: back presses are consumed and ignored.
        BackPressHandler {}
    }
}
