package com.sc.feature_webview.ui.rtobweb

import androidx.compose.runtime.Composable
import com.sc.ui_components.loadingScreen.OnboardingLongTimeLoadingWithHeader
import com.sc.ui_utils.BackPressHandler

// Loading screen content; back presses do nothing while it is shown
internal val onboardingLoadingContent: @Composable () -> Unit = {
    OnboardingLongTimeLoadingWithHeader(0.5f)
    BackPressHandler(onBackPressed = {})
}
