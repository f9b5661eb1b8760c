/*
 * Abstract source of a RecordCache; getCache returns the base type, not T.
 */
package apollo.cache

abstract class CacheProvider<T : RecordCache> {
    abstract fun getCache(): RecordCache
}
