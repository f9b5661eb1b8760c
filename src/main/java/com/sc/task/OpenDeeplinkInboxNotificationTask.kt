/*
 * Returns a suspend block that passes title, message and buttonText to onResult, then resumes the
 * waiting caller.
 */
package com.sc.task

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.resume

class OpenDeeplinkInboxNotificationTask {

    private fun handleNotification(
        continuation: CancellableContinuation<Unit>,
    ): suspend CoroutineScope.() -> Unit = {
        onResult(title, message, buttonText)
        continuation.resume(Unit)
    }
}
