/*
 * Queries records and history with map parameters into lists of maps; submitRecord returns a bare
 * string, not ApiResult.
 */
package app.remote3

import app.network.response.ApiResult

interface RecordQueryService {
    suspend fun queryRecords(params: Map<String, Any?>): ApiResult<List<Map<String, Any?>>>
    suspend fun queryHistory(params: Map<String, Any?>): ApiResult<List<Map<String, Any?>>>
    suspend fun submitRecord(params: Map<String, Any?>, encrypt: Boolean): String
}
