/*
 * Describes a plain Transition to tooling as TRANSITION_ANIMATION, exposing it through
 * TransitionProvider with caller-supplied states.
 */
package fenririx

import androidx.compose.animation.core.Transition
import androidx.compose.animation.tooling.ComposeAnimation
import androidx.compose.animation.tooling.ComposeAnimationType

/**
 * An implementation of [ComposeAnimation] for [androidx.compose.animation.core.Transition].
 */
internal class TransitionComposeAnimation<T> internal constructor (
    override val transition: Transition<T>,
    val states: Set<Any>
) : ComposeAnimation, TransitionProvider<T> {
    /**
     * Fixed type; states are not derived from the transition.
     */
    override val type = ComposeAnimationType.TRANSITION_ANIMATION
}
