/*
 * Describes an InfiniteTransition to tooling as an INFINITE_TRANSITION animation, with a single
 * fixed state because the loop has no targets to choose.
 */
package fenririx

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.tooling.ComposeAnimation
import androidx.compose.animation.tooling.ComposeAnimationType

/**
 * An implementation of [ComposeAnimation] for [androidx.compose.animation.core.InfiniteTransition]
 * that is used for animating states as infinite loops.
 *
 * @property infiniteTransition [InfiniteTransition] to be handled.
 */
internal class InfiniteTransitionComposeAnimation(
    val infiniteTransition: InfiniteTransition
) : ComposeAnimation {
    companion object {
        /**
         * Name-based lookup, so it yields true only when the runtime enum declares
         * INFINITE_TRANSITION; it is evaluated once per class load.
         */
        @Suppress("NewApi")
        internal val isInfiniteTransition = ComposeAnimationType.values()
            .any { it.name == "INFINITE_TRANSITION" }
    }

    override val type = ComposeAnimationType.INFINITE_TRANSITION

    /**
     * Set of the animation states, InfiniteTransition always use [0]
     */
    val states: Set<Any> = setOf(0)
}
