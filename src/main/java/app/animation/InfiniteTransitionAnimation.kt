/*
 * Reports an infinite transition's length as the longest single iteration among its child
 * animations, or the caller-supplied extra duration when that is longer. Each child's iteration is
 * measured in nanoseconds through its repeatable spec, and only the maximum is rounded up to
 * milliseconds.
 */
package app.animation

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.RepeatMode
import kotlin.math.max
import z.d0_2
import z.m_2

/** Implementation of [TimedAnimation] for [InfiniteTransition] based animations. */
internal class InfiniteTransitionAnimation(
    override val animation: j2.d_2,
    val extraDurationMillis: () -> Long
) : TimedAnimation<j2.d_2, Any> {

    override val durationMillis: Long
        get() = max(getTransitionDurationMillis(), extraDurationMillis())

    private fun getTransitionDurationMillis(): Long {
        // With no child animations, maxOfOrNull gives null and the duration falls back to 0.
        return (animation.a.a.g().maxOfOrNull {
            getIterationDuration(it)
        } ?: 0L).nanosToMillis()
    }

    companion object  {
        /** Duration of one iteration in nanoseconds, doubled for reversing repeats. */
        fun <T, V : m_2> getIterationDuration(state: InfiniteTransition.a_2<T, V>): Long {
            @Suppress("UNCHECKED_CAST")
            val infiniteRepeatableSpec = (state.e as d0_2<T>)
            val multiplier = when (infiniteRepeatableSpec.b) {
                RepeatMode.Reverse -> 2
                else -> 1
            }
            val vectorizedSpec = infiniteRepeatableSpec.a.a(state.c)
            // Adds e() once and g() scaled by the multiplier, e.g. 100 + 300 × 2 = 700 ms for
            // Reverse, then converts the result to nanoseconds.
            return (vectorizedSpec.e().toLong() + vectorizedSpec.g() * multiplier).millisToNanos()
        }

    }


}
