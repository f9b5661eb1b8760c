/*
 * Density-aware scope that offers a suspending wait for scrolling to end, which returns a Boolean.
 */
package scroll.gestures

import units.ScreenDensity

interface ScrollBehaviorScope : ScreenDensity {
    suspend fun awaitEndOfScroll(
    ): Boolean
}
