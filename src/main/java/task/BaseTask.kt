/*
 * Base for tasks that resume a continuation when done, with a default timeout of 100 and cancellation through the
 * attached handler's job.
 */
package task

import com.sc.core_authentication.task.TaskHandler
import kotlinx.coroutines.CancellableContinuation

abstract class BaseTask {
    open val timeout = 100

    var taskHandler: TaskHandler? = null

    abstract fun execute(cancellableContinuationImpl: CancellableContinuation<Unit>)

    /**
     * Does nothing when no handler or job is attached.
     */
    fun cancelTask() {
        taskHandler?.let {
            it.job?.cancel(null)
        }
    }
}
