/*
 * Horizontal and vertical padding around one chip of a TabGroup.
 */
package tabstyle

import androidx.compose.ui.unit.Dp

data class ItemPadding(
    val horizontal: Dp,
    val vertical: Dp,
)
