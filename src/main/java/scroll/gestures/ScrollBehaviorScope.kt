/*
 * Density-aware scope that offers a suspending wait for scrolling to end, which returns a Boolean.
 */
package scroll.gestures

import androidx.compose.ui.unit.Density

interface ScrollBehaviorScope : Density {
    suspend fun awaitEndOfScroll(
    ): Boolean
}
