/*
 * Contract for a normalized GraphQL record cache. Reads and checks return deferred CacheOperation
 * values that run only when executed. Writes go through withTransaction, and changes are observed
 * as CacheFlow streams. Pending state and changed keys are tracked per operation UUID.
 */
package apollo.cache

import com.apollographql.apollo.cache.normalized.Record
import com.apollographql.apollo.cache.normalized.internal.NoOpApolloStore
import com.apollographql.apollo.cache.normalized.internal.ResponseNormalizer
import com.apollographql.apollo.cache.normalized.internal.Transaction
import com.apollographql.apollo.cache.normalized.internal.WriteableStore
import app.config.params.RequestParams
import java.util.UUID
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.ResponseFieldMapper

interface ApolloCache {

    fun <D : Operation.Data, T, V : Operation.Variables> readOperation(
        operation: Operation<D, T, V>,
        responseMapper: ResponseFieldMapper<D>,
        optimisticUpdates: ResponseNormalizer<Record>,
        cacheHeaders: RequestParams
    ): CacheOperation<Response<T>>

    fun <D : Operation.Data, T, V : Operation.Variables> hasOperationResults(
        operation: Operation<D, T, V>,
        data: D,
        uuid: UUID
    ): CacheOperation<Boolean>

    fun removeRecords(keys: Set<String>)

    fun watchRecord(): ResponseNormalizer<Record>

    fun watchRecordMap(): ResponseNormalizer<Map<String, Any>>

    /**
     * Runs fn with a CacheWriter and returns whatever fn returns.
     */
    fun <R> withTransaction(fn: Transaction<WriteableStore, R>): R

    fun isOperationPending(uuid: UUID): CacheOperation<Boolean>

    fun getChangedKeys(uuid: UUID): CacheOperation<Set<String>>

    interface OnCompleteListener {
        fun onComplete()
    }

    companion object {
        /**
         * A shared NoOpApolloStore instance, reachable from Java as a static field.
         */
        @JvmField
        val EMPTY: NoOpApolloStore = NoOpApolloStore()
    }
}
