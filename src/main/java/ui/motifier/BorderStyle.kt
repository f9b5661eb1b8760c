package ui.motifier

import androidx.compose.ui.geometry.Size

/**
 * Combined border style configuration: the config, half the stroke width in px, the full drawing
 * size and the size the border covers.
 */
class BorderStyle(
    val config: BorderConfig,
    val halfStrokeWidth: Float,
    val size: Size,
    val borderSize: Size
)
