/*
 * Lets tooling code reach the Transition behind any animation that implements this interface,
 * without knowing its concrete class.
 */
package fenririx

import androidx.compose.animation.core.Transition
import androidx.compose.animation.tooling.ComposeAnimation

/**
 * Any animation type that depends on a [transition] to work.
 */
internal interface TransitionProvider<T> : ComposeAnimation {
    val transition: Transition<T>
}
