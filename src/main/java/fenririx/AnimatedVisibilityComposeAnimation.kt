/*
 * Describes AnimatedVisibility to tooling, driven by a Boolean transition and offering two fixed
 * labelled states.
 */
package fenririx

import androidx.compose.animation.core.Transition
import androidx.compose.animation.tooling.ComposeAnimation
import androidx.compose.animation.tooling.ComposeAnimationType
import app.state.StringValue

/**
 * An implementation of [ComposeAnimation] for [androidx.compose.animation.AnimatedVisibility],
 * uses a transition of type boolean to track the enter/exit state.
 */
internal class AnimatedVisibilityComposeAnimation internal constructor (
    val transition: Transition<Boolean>
) : ComposeAnimation {
    override val type = ComposeAnimationType.ANIMATED_VISIBILITY

    /**
     * Set of the animation states.
     */
    val states: Set<StringValue> = setOf(
        StringValue.of("Enter"),
        StringValue.of("Exit")
    )
}
