/*
 * Turns one wheel input event into a packed pixel scroll offset, exposed through the
 * MouseWheelScrollBehavior extension.
 */
package scroll.gestures

import geometry.PackedOffset
import pointer.InputEvent
import pointer.InputScope

/**
 * Sums the scroll deltas of all changes in an event and scales the sum by a negative factor.
 */
object MouseWheelScrollCalculator : MouseWheelScrollBehavior {
    override fun InputScope.calculateMouseWheelScroll(event: InputEvent): Long {
        val scrollDelta = event.changes.fold(PackedOffset.zero) { total, change ->
            PackedOffset.plus(total, change.scrollDelta)
        }
        // Scales the summed delta by -toPx(64). For example, a total delta of (0, 1) becomes (0,
        // -toPx(64)), so the sign of each axis is flipped.
        return PackedOffset.times(-toPx(64), scrollDelta)
    }
}
