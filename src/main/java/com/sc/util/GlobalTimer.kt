/*
 * Runs a one-shot countdown on a background scope that calls back after about three seconds, then
 * cancels that scope for good.
 */
package com.sc.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

object GlobalTimer {
    private val job by lazy {
        CoroutineScope(Dispatchers.Default + SupervisorJob())
    }
    // The timer's scope, so a caller can cancel the countdown before it fires
    val timerScope: CoroutineScope get() = job

    fun startTimer(callback: () -> Unit) {
        // Once the scope is cancelled, every later call returns here, so the callback fires at
        // most once per process.
        if (job.isActive.not()) return
        var elapsed = 0L
        job.launchPeriodicAsync(1000L) {
            // Fires the callback once three seconds have elapsed, then stops the timer
            if (elapsed == 3000L){
                callback()
                if (job.isActive){
                    job.cancel()
                }
            }
            elapsed += 1000
        }
    }
}

// Runs the action every repeatMillis while the scope is active, or once if the interval is not positive
fun CoroutineScope.launchPeriodicAsync(repeatMillis: Long, action: () -> Unit) = launch {
    if (repeatMillis > 0) {
        while (isActive) {
            action()
            delay(repeatMillis)
        }
    } else {
        action()
    }
}
