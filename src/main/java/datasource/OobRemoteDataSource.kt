/*
 * The out-of-band service's remote calls, as OOBRepositoryImpl forwards RecordQueryService to
 * them: the approval of a pushed transaction, the request for a push notification and the poll
 * of its verification result, each answering an ApiResult of row maps.
 */
package datasource

import app.network.response.ApiResult

interface OobRemoteDataSource {
    suspend fun queryRecords(filter: Map<String, Any?>): ApiResult<List<Map<String, Any>>>
    suspend fun queryHistory(filter: Map<String, Any?>): ApiResult<List<Map<String, Any>>>
    suspend fun submitRecord(params: Map<String, Any?>): ApiResult<List<Map<String, Any>>>
}
