package ui.motifier

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import c1.k_2
import com.sc.ui_components.motifier.CustomBorderPosition
import f1.d_2

/**
 * Configuration for a custom border edge
 */
class BorderConfig(
    val position: CustomBorderPosition,
    val painter: (d_2, k_2) -> k_2,
    val startInset: Dp = 0.dp,
    val alpha: Float = 1f,
    val colors: List<Color>? = null,
    val colorStops: Array<Pair<Float, Color>>? = null
)
