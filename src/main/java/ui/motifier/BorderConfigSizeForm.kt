/*
 * BorderConfig in the form the wealth portfolio selector header builds it (PortfolioSelectorHeaderItem):
 * size is the painter giving the size the border covers, thickness the stroke width and color the
 * colour stops, as CollapsedInvestmentHeader passes the same green accent to the declared form.
 */
package ui.motifier

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import com.sc.ui_components.motifier.CustomBorderPosition

fun BorderConfig(
    position: CustomBorderPosition,
    size: DrawScope.(Size) -> Size,
    thickness: Dp,
    color: List<Color>,
): BorderConfig = BorderConfig(position = position, painter = size, strokeWidth = thickness, colorStops = color)
