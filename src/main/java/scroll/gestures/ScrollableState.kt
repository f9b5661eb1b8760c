/*
 * Scroll state contract in which isEnabled and canScrollBackward default to true. Implementers
 * must supply canScrollForward, raw delta dispatch and scrolling at a given priority.
 */
package scroll.gestures

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope

interface ScrollableState {
    fun isEnabled(): Boolean {
        return true
    }

    fun canScrollBackward(): Boolean {
        return true
    }

    fun canScrollForward(): Boolean
    fun dispatchRawDelta(delta: Float): Float
    suspend fun scroll(
        scrollPriority: MutatePriority = MutatePriority.Default,
        block: suspend ScrollScope.() -> Unit
    )
}
