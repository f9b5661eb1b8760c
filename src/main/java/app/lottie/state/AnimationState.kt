/*
 * Read-only view of a Lottie animation's playback, readable as a Compose State of Float, beside its
 * composition, progress, iteration and clip range.
 */
package app.lottie.state

import androidx.compose.runtime.Stable
import com.airbnb.lottie.LottieComposition
import androidx.compose.runtime.State

@Stable
internal interface AnimationState : State<Float> {
    val speed: Float

    /** The composition to animate. */
    val composition: LottieComposition?

    /** The current progress from start --> end */
    val progress: Float

    val iteration: Int

    val clipSpec: ProgressRange?
}
