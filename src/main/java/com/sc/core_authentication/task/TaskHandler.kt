/*
 * Queues tasks and later runs them one after another on a background coroutine, in ascending
 * timeout order.
 */
package com.sc.core_authentication.task

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import task.BaseTask

class TaskHandler {
    private val backlog: MutableList<BaseTask> by lazy { mutableListOf<BaseTask>() }
    private val lock: Any = Any()

    var job: Job? = null

    internal fun enqueue(task: BaseTask) = synchronized(lock) {
        // A task with a timeout under 100 replaces any queued task with that same timeout, so
        // enqueuing two 50s keeps only the second.
        if (task.timeout < 100)
            backlog.removeAll(backlog.filter { it.timeout == task.timeout })

        task.taskHandler = this
        this.backlog.add(task)
        Unit
    }

    fun start() {
        CoroutineScope(Dispatchers.Default).launch {
            val runList = mutableListOf<BaseTask>()

            // Takes a snapshot and empties the queue under the lock, so tasks run outside it.
            synchronized(lock) {
                if(backlog.isEmpty())
                    return@launch

                runList.addAll(backlog)
                backlog.clear()
            }

            // Order 200, 30, 50 runs as 30, 50, 200; each waits until the task resumes its
            // continuation.
            runList.sortedWith { a, b ->
                a.timeout.compareTo(b.timeout)
            }.forEach { task ->
                suspendCancellableCoroutine<Unit> { continuation ->
                    task.execute(continuation)
                }
            }
        }.also {
            job = it
            // Whether finished or cancelled, the queue is emptied and job reset.
            it.invokeOnCompletion {
                backlog.clear()
                job = null
            }
        }
    }
}
