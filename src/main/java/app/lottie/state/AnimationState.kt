/*
 * Read-only view of a Lottie animation's playback, readable as a State2 of Float, beside its
 * composition, progress, iteration and clip range.
 */
package app.lottie.state

import androidx.compose.runtime.Stable
import com.airbnb.lottie.LottieComposition
import app.util.State2

@Stable
internal interface AnimationState : State2<Float> {
    val speed: Float

    /** The composition to animate. */
    val composition: LottieComposition?

    /** The current progress from start --> end */
    val progress: Float

    val iteration: Int

    val clipSpec: ProgressRange?
}
