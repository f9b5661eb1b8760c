/*
 * Resolves a button's color as observable Compose state from its enabled and selected flags.
 */
package ui.colors

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

@Stable
interface ButtonColorsSource {
    @Composable
    fun colorFor(
        enabled: Boolean,
        selected: Boolean,
    ): State<Color>
}
