/*
 * Supplies completion callbacks for a deeplink step: both resume the suspended caller, and
 * onHandled also calls cancelTask afterwards.
 */
package com.sc.task

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import task.BaseTask

class OpenDeeplinkAppFlyerTask : BaseTask() {
    private fun onHandled(continuation: CancellableContinuation<Unit>): () -> Unit = {
        continuation.resume(Unit)
        cancelTask()
    }

    private fun onIgnored(continuation: CancellableContinuation<Unit>): () -> Unit = {
        continuation.resume(Unit)
    }
}
