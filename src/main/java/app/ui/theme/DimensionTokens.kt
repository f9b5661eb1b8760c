/*
 * Fixed dp sizes for large and medium spacing and divider thickness.
 */
package app.ui.theme

import androidx.compose.ui.unit.dp

object DimensionTokens {
    val largeSpacing = 56.dp
    val mediumSpacing = 48.dp
    val dividerThickness = 1.dp
}
