/*
 * Pads content by the navigation bar insets on the chosen start, end and bottom edges, with the
 * second flag always passed as false.
 */
package com.sc.feature_notifications.ui.contact

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

internal fun Modifier.navigationBarsPaddingModifier(
    start: Boolean,
    end: Boolean,
    bottom: Boolean,
): Modifier = composed {
    padding(
        rememberInsetsPaddingValues(
            LocalWindowInsets.current.navigationBars,
            start,
            false,
            end,
            bottom,
        )
    )
}
