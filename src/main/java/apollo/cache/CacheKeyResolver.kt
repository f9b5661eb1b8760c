/*
 * Turns response fields into CacheKeys, either from operation variables or from a record's field
 * values.
 */
package apollo.cache

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.Operation

abstract class CacheKeyResolver {
    abstract fun cacheKeyForField(field: ResponseField, variables: Operation.Variables): CacheKey
    abstract fun cacheKeyForRecord(field: ResponseField, recordSet: Map<String, Any?>): CacheKey

    companion object {
        @JvmField
        val ROOT_KEY = CacheKey("QUERY_ROOT")

        /**
         * Resolver that returns CacheKey.EMPTY for every field and every record, whatever the
         * input.
         */
        val EMPTY = object : CacheKeyResolver() {
            override fun cacheKeyForField(field: ResponseField, variables: Operation.Variables) = CacheKey.EMPTY

            override fun cacheKeyForRecord(field: ResponseField, recordSet: Map<String, Any?>) = CacheKey.EMPTY
        }
    }
}
