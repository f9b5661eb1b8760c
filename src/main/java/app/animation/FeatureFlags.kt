/*
 * Lists the enabled feature names and provides the time-unit conversions that the animation
 * wrappers use.
 */
package app.animation

internal object FeatureFlags {
    val features = listOf("TransformOriginInterruptionHandling")
}

/** Converts nanoseconds to milliseconds, rounding up. */
internal fun Long.nanosToMillis(): Long = (this + 999_999) / 1_000_000

/** Converts milliseconds to nanoseconds. */
internal fun Long.millisToNanos(): Long = this * 1_000_000L
