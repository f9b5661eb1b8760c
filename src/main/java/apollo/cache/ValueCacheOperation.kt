/*
 * Cache operation that returns the value given at construction.
 */
package apollo.cache

internal class ValueCacheOperation(
    private val value: Any?,
    dispatcher: CacheSource
) : CacheOperation<Any?>(dispatcher) {
    override fun doExecute(): Any? {
        return value
    }
}
