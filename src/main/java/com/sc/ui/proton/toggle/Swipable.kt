/*
 * Drives a SwipeableState toward a requested value and keeps it there. When the value changes, the
 * state animates to it. If a swipe settles somewhere else, the state animates back.
 */
package com.sc.ui.proton.toggle

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun <T : Any> rememberSwipeableStateFor(
    value: T,
): SwipeableState<T> {
    val swipeableState = remember { SwipeableState(initialValue = value) }
    // Flipped to re-run the animation effect when the state drifted from the requested value.
    val forceAnimationCheck = remember { mutableStateOf(false) }
    LaunchedEffect(value, forceAnimationCheck.value) {
        if (value != swipeableState.currentValue) {
            swipeableState.animateTo(value)
        }
    }
    // Runs each time the settled value changes. For example, if value is false but a drag settles
    // on true, the flag flips, the LaunchedEffect restarts and the state animates back to false.
    DisposableEffect(swipeableState.currentValue) {
        if (value != swipeableState.currentValue) {
            forceAnimationCheck.value = !forceAnimationCheck.value
        }
        onDispose { }
    }
    return swipeableState
}
