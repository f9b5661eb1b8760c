/*
 * Connects nested-scroll callbacks to a classic View through a helper object with nested scrolling
 * enabled. Incoming offsets are rounded away from zero, converted to ints and negated before the
 * helper is called. The helper writes consumed pixels into a shared two-int buffer, which toDeltas
 * negates back and clamps to what was available. A scroll or fling is passed on only when
 * startNestedScroll accepts the axes from axisMask. onPreFling stops any running nested scroll
 * afterwards.
 */
package com.sc.ui_utils

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.NestedScrollingChildHelper
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import crypto.StringLookup
import kotlin.LazyThreadSafetyMode
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor

class ViewInterpolNestedScrollConnection(
    val view: View,
) : NestedScrollConnection {
    /**
     * One buffer is shared by all calls. Lazy mode NONE has no synchronization, so it is only
     * consistent when every call comes from one thread.
     */
    private val tmpArray by lazy(LazyThreadSafetyMode.NONE) { IntArray(2) }

    private val viewHelper by lazy(LazyThreadSafetyMode.NONE) {
        NestedScrollingChildHelper(view).apply {
            isNestedScrollingEnabled = true
        }
    }

    init {
        // Turns on nested scrolling for the view itself, separately from the helper's own flag.
        ViewCompat.setNestedScrollingEnabled(view, true)
    }

    override fun onPreScroll(
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        // User input is passed on as scroll type 0 (touch), any other source as type 1.
        return if (viewHelper.startNestedScroll(
                axisMask(available),
                if (source == NestedScrollSource.UserInput) 0 else 1,
            )
        ) {
            // The buffer is cleared first so that consumed values left from the previous event are
            // never read back as this event's result.
            tmpArray.fill(0)
            // Example: available.y of -12.3 is rounded to -13 and then negated, so 13 is passed to
            // the helper.
            viewHelper.dispatchNestedPreScroll(
                available.x.truncate().toInt() * -1,
                available.y.truncate().toInt() * -1,
                tmpArray, null, if (source == NestedScrollSource.UserInput) 0 else 1,
            )
            tmpArray.toDeltas(available)
        } else {
            Offset.Zero
        }
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        return if (viewHelper.startNestedScroll(
                axisMask(available),
                if (source == NestedScrollSource.UserInput) 0 else 1,
            )
        ) {
            tmpArray.fill(0)

            // Both the consumed and the available offsets are negated in the same way before they
            // are handed over. Consumed pixels come back through tmpArray.
            viewHelper.dispatchNestedScroll(
                consumed.x.truncate().toInt() * -1,
                consumed.y.truncate().toInt() * -1,
                available.x.truncate().toInt() * -1,
                available.y.truncate().toInt() * -1,
                null,
                if (source == NestedScrollSource.UserInput) 0 else 1,
                tmpArray,
            )

            tmpArray.toDeltas(available)
        } else {
            Offset.Zero
        }
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        // Because of short-circuiting, dispatchNestedFling runs only when dispatchNestedPreFling is
        // false. Either
        // result being true reports the whole velocity as consumed.
        return if (viewHelper.dispatchNestedPreFling(-available.x, -available.y) || viewHelper.dispatchNestedFling(-available.x, -available.y, true)) {
            available
        } else {
            Velocity.Zero
        }.also {
            if (viewHelper.hasNestedScrollingParent(0)) {
                viewHelper.stopNestedScroll(0)
            }
            if (viewHelper.hasNestedScrollingParent(1)) {
                viewHelper.stopNestedScroll(1)
            }
        }
    }

    /** Turns the consumed pixels into an offset, clamped to what was [original]ly available. */
    private fun IntArray.toDeltas(original: Offset): Offset {
        // A buffer that is not two ints long throws IllegalArgumentException.
        require(size == 2) { StringLookup.get(17046) }
        val consumedX = this[0] * -1.0f
        val consumedY = this[1] * -1.0f

        // The result never goes past the available amount in its direction. Example: original.y is
        // -10 and the buffer holds 15, so consumedY is -15, which is clamped to -10. With
        // original.x of 5 and a buffer value of -3, consumedX stays at 3.
        val x = if (original.x >= 0.0f) {
            if (consumedX > original.x) original.x else consumedX
        } else {
            if (consumedX < original.x) original.x else consumedX
        }
        val y = if (original.y >= 0.0f) {
            if (consumedY > original.y) original.y else consumedY
        } else {
            if (consumedY < original.y) original.y else consumedY
        }
        return Offset(x, y)
    }

    companion object {
        /**
         * Bit 1 is set for x and bit 2 for y, each when its magnitude is at least 0.5. Example:
         * (0.3, -4) gives 2, and (0, 0) gives 0.
         */
        private fun axisMask(available: Offset): Int {
            var axes = 0
            if (abs(available.x) >= .5f) {
                axes = axes or 1
            }
            if (abs(available.y) >= .5f) {
                axes = axes or 2
            }
            return axes
        }

        /**
         * Rounds [this] away from zero.
         */
        private fun Float.truncate(): Float {
            return if (this >= 0.0f) ceil(this) else floor(this)
        }
    }
}
