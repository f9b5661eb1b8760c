/*
 * Opens a notification deep link that arrived before sign-in. It runs from the task queue: for a
 * signed-in session it hands the link and its module key and type to onReady and resumes;
 * otherwise the task is cancelled.
 */
package com.sc.task

import app.session2.SessionManager
import kotlinx.coroutines.CancellableContinuation
import task.BaseTask

internal class DeeplinkTask(
    private val sessionManager: SessionManager,
    private val link: String,
    private val moduleKey: String,
    private val moduleType: String,
    private val onReady: (String, String, String) -> Unit
) : BaseTask() {

    override fun execute(cancellableContinuationImpl: CancellableContinuation<Unit>) {
        if (!sessionManager.isAuthenticated()) {
            cancelTask()
            return
        }
        onReady(link, moduleKey, moduleType)
        cancellableContinuationImpl.resumeWith(Result.success(Unit))
    }
}
