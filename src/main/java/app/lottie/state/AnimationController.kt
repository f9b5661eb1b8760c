/*
 * Declares the driving side of a Lottie animation: an AnimationState whose suspend calls either
 * play a run, with iteration count, speed, clip range and cancellation rules, or move progress to
 * one end value over a set duration.
 */
package app.lottie.state

import androidx.compose.runtime.Stable
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieCancellationBehavior

@Stable
internal interface AnimationController : AnimationState {
    suspend fun animate(
        composition: LottieComposition?,
        iteration: Int,
        iterations: Int,
        reverseOnRepeat: Boolean,
        speed: Float,
        clipSpec: ProgressRange?,
        initialProgress: Float,
        continueFromPreviousAnimate: Boolean,
        cancellationBehavior: LottieCancellationBehavior,
        ignoreSystemAnimatorScale: Boolean,
    )

    suspend fun animateTo(
        composition: LottieComposition?,
        endProgress: Float,
        durationMs: Int,
        fastSeek: Boolean,
    )
}
