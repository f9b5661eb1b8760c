/*
 * A painter that fills its whole draw area with one solid color, applying whatever alpha and color
 * filter the painting system hands it. It has no intrinsic size, so it takes the size it is drawn
 * at.
 */
package app.graphics.painter

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

class ColorPainter(
    val color: Color,
) : Painter() {
    override val intrinsicSize: Size = Size.Unspecified
    private var alpha: Float = 1.0f
    /**
     * Returning true tells Painter that alpha is handled in onDraw, so it skips its own alpha
     * layer.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    private var colorFilter: ColorFilter? = null
    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    override fun DrawScope.onDraw() {
        drawRect(color = color, alpha = alpha, colorFilter = colorFilter)
    }

    /**
     * Equality and hashing use the color only, so alpha and filter, which are mutable drawing
     * state, do not count.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorPainter) return false
        if (color != other.color) return false
        return true
    }

    override fun hashCode(): Int {
        return color.hashCode()
    }

    override fun toString(): String {
        return "ColorPainter(color=${color})"
    }
}
