/*
 * Implements BsoiRepositoryContract by forwarding every call unchanged to the injected
 * BsoiRemoteDataSource, with no caching, mapping or error handling, so both the ApiResult and
 * bare-entity return shapes reach callers exactly as the data source produced them.
 */
package app.renrovel

import app.renrovel.domain.BsoiRepositoryContract
import app.network.response.ApiResult
import com.sc.core_model.entities.bsoi.response.BaseBSOIResponseEntity

class BsoiRepository(private val remoteDataSource: BsoiRemoteDataSource) : BsoiRepositoryContract {
    override suspend fun fetchBsoiSummary(): ApiResult<BaseBSOIResponseEntity> = remoteDataSource.fetchBsoiSummary()

    override suspend fun fetchBsoiStatus(): BaseBSOIResponseEntity = remoteDataSource.fetchBsoiStatus()

    override suspend fun fetchBsoiOptions(): BaseBSOIResponseEntity = remoteDataSource.fetchBsoiOptions()

    override suspend fun fetchBsoiDetails(): ApiResult<BaseBSOIResponseEntity> = remoteDataSource.fetchBsoiDetails()
}
