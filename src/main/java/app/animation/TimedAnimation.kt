/*
 * Common contract: each wrapper exposes its animation and its total length in milliseconds.
 */
package app.animation

import androidx.compose.animation.tooling.ComposeAnimation

/**
 * Wraps an animation that can report its total duration.
 */
internal interface TimedAnimation<T : ComposeAnimation, out S> {
    val durationMillis: Long
    val animation: T
}
