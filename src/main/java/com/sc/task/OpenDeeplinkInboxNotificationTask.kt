/*
 * For a signed-in session, passes the stored title, message and button text to onResult on the
 * main dispatcher and then resumes the continuation. Otherwise it calls cancelTask and returns.
 * handleNotification returns a suspend block that passes title, message and buttonText to
 * onResult, then resumes the waiting caller.
 */
package com.sc.task

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import app.session2.SessionManager
import task.BaseTask

internal class OpenDeeplinkInboxNotificationTask(
    private val authManager: SessionManager,
    private val title: String,
    private val message: String,
    private val buttonText: String,
    private val onResult: (String, String, String) -> Unit
) : BaseTask() {

    override fun execute(
        cancellableContinuationImpl: CancellableContinuation<Unit>
    ) {
        if (!authManager.isAuthenticated()) {
            cancelTask()
            return
        }

        // onResult runs before the resume, so the task completes only after the callback has
        // returned.
        CoroutineScope(Dispatchers.Main).launch {
            onResult(title, message, buttonText)
            cancellableContinuationImpl.resumeWith(Result.success(Unit))
        }
    }

    private fun handleNotification(
        continuation: CancellableContinuation<Unit>,
    ): suspend CoroutineScope.() -> Unit = {
        onResult(title, message, buttonText)
        continuation.resume(Unit)
    }
}
