/*
 * Applies the same top-only status bar padding as PopupScreenStatusBarsPadding, returned as a new
 * modifier chained onto the one passed in.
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
object ShimmerStatusBarsPadding {

    @Composable
    operator fun invoke(
        modifier: Modifier
    ): Modifier {
        // Only the top side takes the status bar inset; the start, end and bottom padding all come
        // out as zero.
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
