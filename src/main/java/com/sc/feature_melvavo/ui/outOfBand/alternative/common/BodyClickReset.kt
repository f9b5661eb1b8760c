/*
 * Suspending reset for a clicked flag that does nothing when the flag is already false and
 * otherwise writes false after a wait.
 */
package com.sc.feature_melvavo.ui.outOfBand.alternative.common

import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState

// Clears the clicked flag once delayTime has passed, so the body accepts clicks again.
suspend fun resetBodyClickedAfterDelay(delayTime: Long, clicked: MutableState<Boolean>) {
    if (clicked.value) {
        delay(delayTime)
        // If the coroutine is cancelled during delay, this line never runs and clicked stays true.
        clicked.value = false
    }
}
