/*
 * Provides a composable modifier transform that adds top padding equal to the status bar inset,
 * read from the accompanist LocalWindowInsets.
 */
package com.sc.feature_authentication.ui.onboarding

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

// Pads the modifier by the top status bar insets
object StatusBarsPaddingModifierA : (Modifier, Composer, Int) -> Modifier {
    @Composable
    override fun invoke(modifier: Modifier, c: Composer, changed: Int): Modifier {
        // The remembered padding sits in a replaceable group with a fixed key, and the group is
        // closed only after the padding is applied.
        c.startReplaceableGroup(-1764407723)
        return modifier.padding(
            rememberInsetsPaddingValues(
                insets = LocalWindowInsets.current.statusBars,
                applyStart = false,
                applyTop = true,
                applyEnd = false,
                applyBottom = false
            )
        ).also {
            c.endReplaceableGroup()
        }
    }
}
