/*
 * Strategy that turns a wheel input event into a packed scroll offset, evaluated inside an
 * InputScope.
 */
package scroll.gestures

import pointer.InputEvent
import pointer.InputScope

interface MouseWheelScrollBehavior {
    /**
     * Calculate scroll change.
     */
    fun InputScope.calculateMouseWheelScroll(event: InputEvent): Long
}
