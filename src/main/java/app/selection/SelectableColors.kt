/*
 * Contract for picking checkbox border and fill colors from the enabled and checked flags, each
 * returned as Compose State so callers can read it during composition.
 */
package app.selection

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * Define logic of checkbox color when selected or not
 * can be customized follow design of project
 */
@Stable
interface SelectableColors {

    @Composable
    fun borderColor(enabled: Boolean, checked: Boolean): State<Color>

    @Composable
    fun fillColor(enabled: Boolean, checked: Boolean): State<Color>
}
