/*
 * Declares two live bank queries, each taking two strings plus a PelviTorRequestDataEntity and
 * returning rows as string-keyed maps.
 */
package app.remote

import app.network.response.ApiResult
import com.sc.core_model.entities.PelviTorRequestDataEntity

interface PelviTorRemoteDataSource {
    suspend fun queryPelviTor(
        data: String,
        query: String,
        entity: PelviTorRequestDataEntity
    ): ApiResult<List<Map<String, Any?>>>

    /**
     * Reached through fetchPelviTorHistory in PelviTorRepositoryImpl.
     */
    suspend fun fetchPelviTorRecords(
        status: String,
        status2: String,
        entity: PelviTorRequestDataEntity
    ): ApiResult<List<Map<String, Any?>>>
}
