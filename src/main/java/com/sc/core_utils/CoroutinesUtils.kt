/*
 * Starts an async loop in the receiver scope that runs action at once, then suspends repeatMillis,
 * until the loop or its scope is cancelled.
 */
package com.sc.core_utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Launches an inner loop that runs [action] every
 * [repeatMillis] time (only if the scope is active so it will stop when scope is cancelled)
 **/

fun CoroutineScope.launchPeriodicAsync(
    repeatMillis: Long,
    action: () -> Unit
) = async {
    while (isActive) {
        action()
        delay(repeatMillis)
    }
}
