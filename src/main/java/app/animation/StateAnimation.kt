/*
 * Reports a single transition's duration by reading its nanosecond total and rounding it up to
 * milliseconds.
 */
package app.animation

/**
 * Implementation of [TimedAnimation] for animations backed by a single transition.
 */
internal class StateAnimation<T : Any>(
    override val animation: j2.f_2<T>
) : TimedAnimation<j2.f_2<T>, Any> {

    /**
     * animation.a() is called again on each read, not cached.
     */
    override val durationMillis: Long
        get() = animation.a().l.value.nanosToMillis()

    init {
        // Reads the transition's states before any duration is requested
        animation.a().b()
        animation.a().d()
    }
}
