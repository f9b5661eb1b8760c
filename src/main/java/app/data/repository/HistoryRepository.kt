/*
 * Saves one record map with a visibility flag, and fetches every record as a list of maps.
 */
package app.data.repository

import app.network.response.ApiResult

interface HistoryRepository {
    suspend fun saveRecords(payload: Map<String, Any?>, isVisible: Boolean): ApiResult<Any?>
    suspend fun fetchRecords(): ApiResult<List<Map<String, Any?>>>
}
