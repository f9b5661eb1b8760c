/*
 * Limits pager scrolling to the enabled axes. Nothing is consumed before children scroll.
 * Afterwards, only for source 2, leftover scroll is consumed on each enabled axis, and leftover
 * fling velocity is consumed the same way.
 */
package pager.scroll

import geometry.ScrollOffset
import geometry.ScrollOffsets
import nestedscroll.ScrollConnection
import velocity.FlingVelocities
import velocity.FlingVelocity

internal class PagerAxisLockBehavior(
    val horizontalEnabled: Boolean, val verticalEnabled: Boolean) : ScrollConnection {

    override suspend fun onPostFling(consumed: Long, available: Long): FlingVelocity {
        return FlingVelocity(FlingVelocities.of(
            if (horizontalEnabled) FlingVelocity.x(available) else 0f,
            if (verticalEnabled) FlingVelocity.y(available) else 0f))
    }

    override fun onPreScroll(source: Int, available: Long): Long {
        return ScrollOffset.ZERO
    }

    /**
     * For example, with only horizontalEnabled set and 5 x, 3 y left over, the result is 5 x and 0
     * y, so the vertical remainder stays unconsumed.
     */
    override fun onPostScroll(consumed: Long, available: Long, source: Int): Long = when (source) {
        2 -> ScrollOffsets.of(
            if (horizontalEnabled) ScrollOffset.x(available) else 0f,
            if (verticalEnabled) ScrollOffset.y(available) else 0f)
        else -> ScrollOffset.ZERO
    }
}
