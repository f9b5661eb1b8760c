/*
 * Updates account records from a map plus a flag, and fetches them back as maps.
 */
package app.data.repository

import app.network.response.ApiResult

interface AccountRepository {
    suspend fun updateRecords(payload: Map<String, Any?>, boolean: Boolean): ApiResult<Any?>
    suspend fun fetchAccountRecords(): ApiResult<List<Map<String, Any?>>>
}
