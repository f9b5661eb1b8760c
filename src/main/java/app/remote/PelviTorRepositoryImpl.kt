/*
 * Serves PelviTorDataSource by forwarding both of its calls to a PelviTorRemoteDataSource, keeping
 * argument order and returning each ApiResult unchanged.
 */
package app.remote

import app.datasource2.PelviTorDataSource
import app.network.response.ApiResult
import com.sc.core_model.entities.PelviTorRequestDataEntity

class PelviTorRepositoryImpl(
    private val remoteDataSource: PelviTorRemoteDataSource
) : PelviTorDataSource {

    /**
     * Maps onto queryPelviTor.
     */
    override suspend fun fetchPelviTorData(
        data: String,
        query: String,
        entity: PelviTorRequestDataEntity
    ): ApiResult<List<Map<String, Any?>>> {
        return remoteDataSource.queryPelviTor(data, query, entity)
    }

    /**
     * Maps onto fetchPelviTorRecords, and since status and status2 are both plain strings,
     * swapping them would still compile.
     */
    override suspend fun fetchPelviTorHistory(
        status: String,
        status2: String,
        entity: PelviTorRequestDataEntity
    ): ApiResult<List<Map<String, Any?>>> {
        return remoteDataSource.fetchPelviTorRecords(status, status2, entity)
    }
}
