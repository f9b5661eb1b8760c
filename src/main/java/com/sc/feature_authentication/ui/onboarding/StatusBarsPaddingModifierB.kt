/*
 * Provides a composable modifier transform with the same behaviour as StatusBarsPaddingModifierA,
 * padding the top by the status bar inset from the accompanist LocalWindowInsets.
 */
package com.sc.feature_authentication.ui.onboarding

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

// Pads the modifier by the top status bar insets
object StatusBarsPaddingModifierB : (Modifier, Composer, Int) -> Modifier {
    @Composable
    override fun invoke(modifier: Modifier, c: Composer, changed: Int): Modifier {
        // This uses the same group key as StatusBarsPaddingModifierA, and the group is ended in
        // also once the padded modifier has been built.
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
