/*
 * Contract for fetching live bank data and its history. Both calls take a bank key, a session key
 * and a request entity, and return a nullable list of untyped key-value rows.
 */
package app.datasource2

import app.network.response.ApiResult
import com.sc.core_model.entities.PelviTorRequestDataEntity

interface PelviTorDataSource {
    suspend fun fetchPelviTorData(
        bankKey: String,
        sessionKey: String,
        param: PelviTorRequestDataEntity
    ): ApiResult<List<Map<String, Any?>>?>
    suspend fun fetchPelviTorHistory(
        bankKey: String,
        sessionKey: String,
        param: PelviTorRequestDataEntity
    ): ApiResult<List<Map<String, Any?>>?>
}
