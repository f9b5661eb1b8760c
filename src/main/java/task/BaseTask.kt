/*
 * Base for tasks run in an l_2 scope, with a default timeout of 100 and cancellation through the
 * attached handler's job.
 */
package task

import com.sc.core_authentication.task.TaskHandler
import qd0.l_2

internal abstract class BaseTask {
    open val timeout = 100

    var taskHandler: TaskHandler? = null

    abstract fun execute(scope: l_2)

    /**
     * Does nothing when no handler or job is attached.
     */
    fun cancelTask() {
        taskHandler?.let {
            it.job?.c(null)
        }
    }
}
