package ui.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * State class for circle quick action button
 */
@Immutable
data class CircleQuickActionButtonState(
    val iconId: Int? = null,
    val iconPainter: Painter?,
    val title: String,
    val iconBgId: Int?,
    val iconColor: Color?,
    val maxLines: Int = 2,
    val maxWidth: Dp = 74.dp,
    val titleStyle: TextStyle,
    val titleColor: Color?,
    val titleTopPadding: Dp = 6.dp,
    val borderStroke: BorderStroke? = null,
    val clickable: Boolean = true,
)
