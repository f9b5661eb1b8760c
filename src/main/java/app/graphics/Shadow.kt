/*
 * Describes a drop shadow with value equality, so two shadows built from the same color, offset
 * and blur radius compare and hash as equal.
 */
package app.graphics

import androidx.compose.runtime.Immutable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color

/**
 * A shadow with a color, an offset and a blur radius.
 */
@Immutable
class Shadow(
    val color: Color = Color(0xFF000000),
    val offset: Offset = Offset.Zero,
    val blurRadius: Float = 0.0f
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Shadow) return false
        if (color != other.color) return false
        if (offset != other.offset) return false
        return blurRadius == other.blurRadius
    }

    /**
     * Combines the same three fields that equals compares, using the multiply-by-31 scheme.
     */
    override fun hashCode(): Int {
        var result = color.hashCode()
        result = 31 * result + offset.hashCode()
        return 31 * result + blurRadius.hashCode()
    }

    override fun toString(): String =
        "Shadow(color=$color, offset=$offset, blurRadius=$blurRadius)"

    companion object {
        /**
         * None is the shadow built entirely from the constructor defaults.
         */
        val None = Shadow()
    }
}
