/*
 * Presents an Animatable, with its transition and state holder, to tooling as an
 * ANIMATE_X_AS_STATE animation; the only logic is deriving the possible states once, from the
 * animatable's value at construction.
 */
package fenririx

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.tooling.ComposeAnimation
import androidx.compose.animation.tooling.ComposeAnimationType
import z.f_2

/**
 * An implementation of [ComposeAnimation] for [Animatable] instances.
 *
 * @property animatable [Animatable] to be animated.
 */
class AnimatableComposeAnimation<T, V : AnimationVector> internal constructor(
    val animatable: Animatable<T, V>,
    val transition: f_2<T>,
    val state: ParcelableStateHolder<T>
) : ComposeAnimation {
    companion object {
        /**
         * Looks the constant up by name, so the result is true only when the runtime enum declares
         * UNSUPPORTED; it is computed once per class load.
         */
        @Suppress("NewApi")
        internal val isUnsupportedType = ComposeAnimationType.values()
            .any { it.name == "UNSUPPORTED" }
    }

    override val type = ComposeAnimationType.ANIMATE_X_AS_STATE

    /**
     * Set of the animation states: all constants when the value is an enum, else only the value
     * itself.
     */
    val animationStates: Set<Any> = (animatable.c() as Any).run {
        // For an enum constant with its own body, the runtime class is a subclass whose
        // enumConstants is null, so such a value also falls back to a one-element set.
        return@run this::class.java.enumConstants?.toSet() ?: setOf(this)
    }
}
