/*
 * Describes AnimatedContent to tooling as an ANIMATED_CONTENT animation, exposing the driving
 * transition through TransitionProvider and a caller-supplied set of states.
 */
package fenririx

import androidx.compose.animation.core.Transition
import androidx.compose.animation.tooling.ComposeAnimation
import androidx.compose.animation.tooling.ComposeAnimationType

/**
 * An implementation of [ComposeAnimation] for [androidx.compose.animation.AnimatedContent],
 * uses a [Transition] to track the animation state.
 */
internal class AnimatedContentComposeAnimation<T> internal constructor(
    override val transition: Transition<T>,
    val states: Set<Any>
) : ComposeAnimation, TransitionProvider<T> {
    companion object {
        /**
         * Checks by name instead of referencing the constant, so the result is true only if the
         * runtime enum has ANIMATED_CONTENT.
         */
        @Suppress("NewApi")
        internal val isAnimatedContent = ComposeAnimationType.values()
            .any { it.name == "ANIMATED_CONTENT" }
    }

    override val type = ComposeAnimationType.ANIMATED_CONTENT
}
