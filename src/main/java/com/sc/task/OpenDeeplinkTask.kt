/*
 * Provides deeplink completion callbacks; both resume the caller, but only onHandled then calls
 * cancelTask.
 */
package com.sc.task

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import task.BaseTask

class OpenDeeplinkTask : BaseTask() {
    private fun onHandled(continuation: CancellableContinuation<Unit>): () -> Unit = {
        continuation.resume(Unit)
        cancelTask()
    }

    private fun onIgnored(continuation: CancellableContinuation<Unit>): () -> Unit = {
        continuation.resume(Unit)
    }
}
