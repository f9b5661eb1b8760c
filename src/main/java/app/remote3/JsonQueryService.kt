/*
 * Sends a SQL string; results come back as an optional list of maps.
 */
package app.remote3

import app.network.response.ApiResult

interface JsonQueryService {
    suspend fun queryJson(sql: String): ApiResult<List<Map<String, Any?>>?>
}
