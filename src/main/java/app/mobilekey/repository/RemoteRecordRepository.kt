/*
 * Implements JsonQueryService by passing the query string straight to the RemoteDataSource and
 * returning its result unchanged, with each row as a map.
 */
package app.mobilekey.repository

import app.network.response.ApiResult
import app.remote3.JsonQueryService
import remotedata.RemoteDataSource

class RemoteRecordRepository(
    private val remoteDataSource: RemoteDataSource
) : JsonQueryService {
    override suspend fun queryJson(query: String): ApiResult<List<Map<String, Any>>> =
        remoteDataSource.query(query)
}
