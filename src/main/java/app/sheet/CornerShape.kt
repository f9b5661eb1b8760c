/*
 * Supplies a shape whose corner radius is recomputed from the cornerFraction lambda on every call
 * to createOutline, so one instance follows changing state without being rebuilt.
 */
package app.sheet

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

@Immutable
class CornerShape(
    private val cornerFraction: () -> Float,

    ) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // A fraction of 0 gives 32, 0.5 gives 16 and 1 gives 0 before conversion from dp to px.
        val cornerSize = (1 - cornerFraction()) * 32
        val radius = with(density) { cornerSize.dp.toPx() }

        // Top corners shrink from 32 to 0 as the fraction grows; bottom corners stay square.
        return Outline.Rounded(
            RoundRect(
                size.toRect(),
                CornerRadius(radius, radius),
                CornerRadius(radius, radius),
                CornerRadius(
                    0f,
                    0f
                ),
                CornerRadius(
                    0f,
                    0f
                )
            )
        )

    }

}
