/*
 * Base for auth callbacks that forwards onSuccess and onException to handlers supplied by
 * subclasses. A success result is cast to n_2 first, and a null handler drops the event.
 */
package app.auth6

import app.auth.flow.BraleDexStageFlow
import org.braledex.android.auth.n_2
import org.braledex.android.auth.t_2

abstract class AuthCallbackDispatcher : t_2 {

    private val stageListeners = mutableMapOf<String, BraleDexStageFlow>()
    /**
     * Indexes each flow under every stage value it declares. A later flow that shares a stage
     * value replaces the earlier entry.
     */
    fun registerListeners(vararg flows: BraleDexStageFlow) {
        flows.forEach { flow ->
            flow.stages.forEach {
                stageListeners[it.value] = flow
            }
        }
    }

    override fun onSuccess(result: Any?) {
        successHandler()?.invoke(result as n_2)
    }

    override fun onException(exception: Exception?) {
        exceptionHandler()?.invoke(exception)
    }

    abstract fun successHandler(): ((n_2) -> Unit)?
    abstract fun exceptionHandler(): ((Exception?) -> Unit)?
}
