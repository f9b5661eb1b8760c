/*
 * Composable that plays a Lottie composition. It remembers one animatable and a playing flag, and
 * scales the speed by the system animator setting. It runs the animation inside a keyed
 * LaunchedEffect and returns the same animatable on every recomposition.
 */
package com.airbnb.lottie.compose

import android.provider.Settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import com.airbnb.lottie.LottieComposition

import app.lottie.state.a_2

/**
 * Plays [composition] while [autoPlay] is true and returns the animatable that drives it.
 *
 * The speed is divided by the system's animator duration scale.
 *
 * @param composition                           A composition to animate.
 * @param autoPlay                              Whether the animation plays.
 * @param restartOnPlay                         Restarts the animation from the beginning whenever it enters the play state
 * @param speed                                 The speed of the animation.
 * @param iterations                            The number of iterations of the animation. Must be positive.
 * @param cancellationBehavior                  Cancellation behavior of the animation.
 * @return The animatable which holds the state of the animation.
 */
@Composable
fun animateLottieCompositionAsState(
    composition: LottieComposition?,
    autoPlay: Boolean = true,
    restartOnPlay: Boolean = true,
    speed: Float = 1f,
    iterations: Int = 1,
    cancellationBehavior: LottieCancellationBehavior = LottieCancellationBehavior.Immediately
): a_2 {

    // Checked on every recomposition, so a zero or negative count throws before any state is
    // remembered.
    require(iterations > 0) { "Iterations must be a positive number ($iterations)." }
    require(speed.isFinite()) { "Speed must be a finite number. It is $speed." }

    // Internal state object kept across recompositions.
    val internalLottieAnimatable = remember { LottieAnimatableImpl() }
    val isPlayingInternal = remember { mutableStateOf(autoPlay) }
    val context = LocalContext.current
    // Divides by the system animator duration scale, which defaults to 1 when unset: speed 1 with
    // scale 0.5 becomes 2, and with scale 2 becomes 0.5.
    val actualSpeed = speed / Settings.Global.getFloat(context.contentResolver, "animator_duration_scale", 1f)
    // Only these keys relaunch the effect; changing restartOnPlay or cancellationBehavior alone
    // does not restart it.
    LaunchedEffect(composition, autoPlay, null, actualSpeed, iterations) {
        // The flag starts equal to autoPlay, so the first launch never rewinds; only a later
        // switch from paused to playing rewinds, and only when restartOnPlay is set.
        if (autoPlay && !isPlayingInternal.value && restartOnPlay) {
            internalLottieAnimatable.resetToBeginning()
        }
        isPlayingInternal.value = autoPlay
        if (!autoPlay) return@LaunchedEffect
        // Suspends while playing and starts from the current progress; a key change cancels this
        // call, and cancellationBehavior decides how it stops.
        internalLottieAnimatable.animate(
            composition,
            iterations = iterations,
            reverseOnRepeat = false,
            speed = actualSpeed,
            clipSpec = null,
            initialProgress = internalLottieAnimatable.progress,
            continueFromPreviousAnimate = false,
            cancellationBehavior = cancellationBehavior,
            useCompositionFrameRate = false
        )
    }
    return internalLottieAnimatable
}
