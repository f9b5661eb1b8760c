/*
 * Holds small, medium and large rounded corner shapes with value equality, defaulting to corner
 * sizes of 4, 4 and 0.
 */
package app.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

@Immutable
class AppShapes (
    val small: RoundedCornerShape = RoundedCornerShape(4.dp),
    val medium: RoundedCornerShape = RoundedCornerShape(4.dp),
    val large: RoundedCornerShape = RoundedCornerShape(0.dp)
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Uses an is check, so a subclass holding the same three shapes also counts as equal.
        if (other !is AppShapes) return false

        if (small != other.small) return false
        if (medium != other.medium) return false
        if (large != other.large) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same three shapes that equals compares, so equal instances hash alike.
        var result = small.hashCode()
        result = 31 * result + medium.hashCode()
        result = 31 * result + large.hashCode()
        return result
    }

    override fun toString(): String {
        // The printed name is Shapes rather than AppShapes.
        return "Shapes(small=$small, medium=$medium, large=$large)"
    }
}
