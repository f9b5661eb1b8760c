/*
 * Suspending reset for the container's clicked flag that does nothing when the flag is false and
 * otherwise writes false after delayTime milliseconds.
 */
package com.sc.feature_melvavo.ui.outOfBand.alternative.common

import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState

// Clears the clicked flag once delayTime has passed, so the container accepts clicks again.
suspend fun resetOfflineContainerClickedAfterDelay(delayTime: Long, clicked: MutableState<Boolean>) {
    if (clicked.value) {
        delay(delayTime)
        // A cancellation during delay skips this write, which leaves clicked true.
        clicked.value = false
    }
}
