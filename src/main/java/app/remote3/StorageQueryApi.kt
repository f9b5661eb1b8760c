/*
 * Suspending storage contract whose every operation, reads, counts, updates, deletes and inserts
 * alike, returns the same QueryResult: an ApiResult holding an optional list of maps. The calls
 * differ only in how the target is named: a key string, a filter map, composite key lists,
 * string-valued fields, value pairs or a table path.
 */
package app.remote3

import app.network.response.ApiResult
import kotlin.Pair

/**
 * Shorthand shared by every method below; the inner list itself may be null.
 */
internal typealias QueryResult = ApiResult<List<Map<String, Any?>>?>

interface StorageQueryApi {
    suspend fun queryByKey(value: String): QueryResult
    suspend fun queryByFilter(filter: Map<String, Any?>): QueryResult
    suspend fun queryWithFilter(value: String, filter: Map<String, Any?>): QueryResult
    suspend fun countWithFilter(value: String, filter: Map<String, Any?>): QueryResult
    suspend fun queryByCompositeKeys(keys: List<Pair<List<String?>?, Any>>): QueryResult
    suspend fun queryByStringFields(fields: Map<String, String?>): QueryResult
    suspend fun queryAllByKey(value: String, filter: Map<String, Any?>): QueryResult
    suspend fun queryAll(): QueryResult
    suspend fun queryFirstByKey(value: String, filter: Map<String, Any?>): QueryResult
    suspend fun queryByPairs(pairs: List<Pair<Any, Any>>): QueryResult
    suspend fun updateByKey(value: String, filter: Map<String, Any?>): QueryResult
    suspend fun activate(data: Map<String, Any?>): QueryResult
    suspend fun deleteByKey(value: String, map: Map<String, Any?>): QueryResult
    suspend fun insertByKey(keys: String, value: Map<String, Any?>): QueryResult
    suspend fun queryByTable(path: String): QueryResult
    suspend fun queryByValues(filter: Map<String, Any>): QueryResult

    /** Sends the out-of-band login answer (headers and answer fields in one map). */
    suspend fun postLoginRequest(request: Map<String, String>): QueryResult

    /** Sends the out-of-band answer for one notification. */
    suspend fun postNotificationRequest(notificationId: String): QueryResult
}
