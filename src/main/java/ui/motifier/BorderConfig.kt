package ui.motifier

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sc.ui_components.motifier.CustomBorderPosition

/**
 * Configuration for a custom border edge
 */
class BorderConfig(
    val position: CustomBorderPosition,
    val painter: DrawScope.(Size) -> Size,
    val strokeWidth: Dp = 0.dp,
    val alpha: Float = 1f,
    val colorStops: List<Color>? = null,
    val stops: Array<Pair<Float, Color>>? = null
)
