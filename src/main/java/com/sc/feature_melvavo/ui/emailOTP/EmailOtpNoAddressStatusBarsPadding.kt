package com.sc.feature_melvavo.ui.emailOTP

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

// Pads the modifier by the top status bar insets only.
val EmailOtpNoAddressStatusBarsPadding: @Composable Modifier.() -> Modifier = {
    padding(
        rememberInsetsPaddingValues(
            insets = LocalWindowInsets.current.statusBars,
            applyStart = false,
            applyTop = true,
            applyEnd = false,
            applyBottom = false
        )
    )
}
