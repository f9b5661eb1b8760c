/*
 * Wraps a store action so it can run at most once: execute atomically flips executed from false to
 * true, then calls doExecute.
 */
package apollo.cache

import com.apollographql.apollo.exception.ApolloException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

abstract class CacheOperation<T>(dispatcher: Executor) {
    private val resultReference = AtomicReference<Any?>()

    @JvmField
    val executed = AtomicBoolean(false)

    @Throws(ApolloException::class)
    fun execute(): T {
        // A second call throws IllegalStateException before doExecute runs, even if the first call
        // failed; this check sits outside the try, so it is not wrapped.
        check(executed.compareAndSet(false, true)) { "Already Executed" }
        try {
            return doExecute()
        } catch (e: Exception) {
            throw ApolloException("Failed to perform store operation", e)
        }
    }

    abstract fun doExecute(): T

}
