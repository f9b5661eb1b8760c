/*
 * Cache operation that returns the value given at construction.
 */
package apollo.cache

import java.util.concurrent.Executor

internal class ValueCacheOperation(
    private val value: Any?,
    dispatcher: Executor
) : CacheOperation<Any?>(dispatcher) {
    override fun doExecute(): Any? {
        return value
    }
}
