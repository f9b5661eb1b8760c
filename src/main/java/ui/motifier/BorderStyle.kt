package ui.motifier

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Combined border style configuration
 */
class BorderStyle(
    val config: BorderConfig,
    val thickness: Dp,
    val color: Color,
    val backgroundColor: Color
)
