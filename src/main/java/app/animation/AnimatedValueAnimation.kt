/*
 * Reports a wrapped animation's duration from a spec object built once at construction out of the
 * animation's fields, converting that spec's nanosecond time to milliseconds.
 */
package app.animation

import z.c_2
import z.j0_2
import z.m_2

/**
 * Implementation of [TimedAnimation] for animations driven by an
 * [androidx.compose.animation.core.Animatable].
 */
internal class AnimatedValueAnimation<T, V : m_2>(
    override val animation: j2.a_2<T, V>,
) : TimedAnimation<j2.a_2<T, V>, l2.b_2<T>> {
    private var spec: j0_2<T, V>
    /**
     * Both entries start from separate calls to animation.c.c().
     */
    internal var animationValues = l2.b_2(
        animation.c.c(),
        animation.c.c(),
    )
    private var currentValue: T = animation.a.value

    init {
        // Built only once, so durationMillis reflects the setup at construction time, not later
        // changes to the animation.
        spec = c_2.a(
            animation.b,
            animation.c.a,
            animationValues.a,
            animationValues.b,
            animation.c.a.b().invoke(animation.c.c.c),
        )
    }

    /**
     * Rounds up, so a spec time of 1,500,001 ns reads as 2 ms.
     */
    override val durationMillis: Long
        get() = spec.h.nanosToMillis()
}
