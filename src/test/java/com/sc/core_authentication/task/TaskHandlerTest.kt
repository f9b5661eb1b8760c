/*
 * The post-login task queue: once started (after login) it runs the queued tasks one after
 * another, shortest timeout first; a task under timeout 100 replaces a queued one of the same
 * timeout; a task that finds no signed-in user cancels the rest of the run.
 */
package com.sc.core_authentication.task

import app.session2.SessionManager
import com.sc.task.DeeplinkTask
import java.lang.reflect.Proxy
import kotlinx.coroutines.CancellableContinuation
import org.junit.Assert.assertEquals
import org.junit.Test
import task.BaseTask

class TaskHandlerTest {

    private val ran = java.util.Collections.synchronizedList(mutableListOf<String>())

    private inner class Step(private val name: String, override val timeout: Int) : BaseTask() {
        override fun execute(cancellableContinuationImpl: CancellableContinuation<Unit>) {
            ran += name
            cancellableContinuationImpl.resumeWith(Result.success(Unit))
        }
    }

    private fun session(signedIn: Boolean) = Proxy.newProxyInstance(
        SessionManager::class.java.classLoader, arrayOf(SessionManager::class.java)
    ) { _, method, _ -> if (method.name == "isAuthenticated") signedIn else null } as SessionManager

    // start() sets job while the run is on and clears it when the run ends.
    private fun runAll(handler: TaskHandler) {
        handler.start()
        val end = System.currentTimeMillis() + 5000
        while (handler.job != null && System.currentTimeMillis() < end) Thread.sleep(10)
    }

    @Test
    fun tasksRunShortestTimeoutFirst() {
        val handler = TaskHandler()
        handler.enqueue(Step("200", 200))
        handler.enqueue(Step("30", 30))
        handler.enqueue(Step("50", 50))

        runAll(handler)

        assertEquals(listOf("30", "50", "200"), ran)
    }

    @Test
    fun aShortTaskReplacesTheQueuedOneOfTheSameTimeoutButTimeout100Keeps() {
        val handler = TaskHandler()
        handler.enqueue(Step("first 3", 3))
        handler.enqueue(Step("second 3", 3))
        handler.enqueue(Step("first 100", 100))
        handler.enqueue(Step("second 100", 100))

        runAll(handler)

        assertEquals(listOf("second 3", "first 100", "second 100"), ran)
    }

    @Test
    fun aPendingDeepLinkOpensForASignedInUser() {
        val handler = TaskHandler()
        handler.enqueue(DeeplinkTask(session(true), "link", "key", "type") { link, key, type ->
            ran += "$link $key $type"
        })

        runAll(handler)

        assertEquals(listOf("link key type"), ran)
    }

    @Test
    fun withoutASignedInUserThePendingDeepLinkCancelsTheRestOfTheRun() {
        val handler = TaskHandler()
        handler.enqueue(DeeplinkTask(session(false), "link", "key", "type") { _, _, _ -> ran += "opened" })
        handler.enqueue(Step("after", 200))

        runAll(handler)

        assertEquals(emptyList<String>(), ran)
    }
}
