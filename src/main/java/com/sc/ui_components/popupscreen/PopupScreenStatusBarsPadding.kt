/*
 * Adds padding equal to the current status bar insets, on the top side only, to the given modifier
 * and returns the chained modifier.
 */
package com.sc.ui_components.popupscreen

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

/**
 * Pads the given modifier by the status bar insets at the top only.
 */
object PopupScreenStatusBarsPadding {

    @Composable
    operator fun invoke(
        modifier: Modifier
    ): Modifier {
        // rememberInsetsPaddingValues turns the status bar insets into padding values; with only
        // applyTop true, the start, end and bottom padding stay zero.
        val statusBarPadding = rememberInsetsPaddingValues(
            insets = LocalWindowInsets.current.statusBars,
            applyStart = false,
            applyTop = true,
            applyEnd = false,
            applyBottom = false
        )
        return modifier.padding(statusBarPadding)
    }
}
