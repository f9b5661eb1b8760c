/*
 * Implements BsoiRepositoryContract (app.drarevia.BsoiRepository) by forwarding every call unchanged
 * to the injected BsoiRemoteDataSource, with no caching, mapping or error handling, so each
 * ApiResult reaches callers exactly as the data source produced it.
 */
package app.renrovel

import app.drarevia.BsoiRepository as BsoiRepositoryContract
import app.eventlog.LogoutResultEntity
import app.network.response.ApiResult
import com.sc.core_model.entities.bsoi.response.BaseBSOIResponseEntity

class BsoiRepository(private val remoteDataSource: BsoiRemoteDataSource) : BsoiRepositoryContract {
    override suspend fun fetchBsoiSummary(): ApiResult<BaseBSOIResponseEntity> = remoteDataSource.fetchBsoiSummary()

    override suspend fun fetchBsoiStatus(): ApiResult<LogoutResultEntity> = remoteDataSource.fetchBsoiStatus()

    override suspend fun keepAlive(): ApiResult<BaseBSOIResponseEntity> = remoteDataSource.fetchBsoiOptions()

    override suspend fun fetchBsoiDetails(): ApiResult<BaseBSOIResponseEntity> = remoteDataSource.fetchBsoiDetails()
}
