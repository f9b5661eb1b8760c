/*
 * Wraps a transition, labels it Enter or Exit once at construction, and takes its duration from
 * its first child transition.
 */
package app.animation

import androidx.compose.animation.core.Transition

/** Implementation of [TimedAnimation] for transitions that run in an Enter or Exit direction. */
internal class TransitionAnimation(
    override val animation: j2.c_2,
) : TimedAnimation<j2.c_2, String> {
    var direction: String

    init {
        // Set only here, so direction keeps its first value even if the flag changes later.
        direction = if (animation.a.b()) "Exit" else "Enter"
    }

    override val durationMillis: Long
        get() {
            val childTransition = animation.a.i.getOrNull(0)
            if (childTransition is Transition<*>) {
                return childTransition.l.value.nanosToMillis()
            }
            // No children, or a first child that is not a Transition, gives 0 ms.
            return 0
        }
}
