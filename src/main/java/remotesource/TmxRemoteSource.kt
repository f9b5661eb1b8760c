/*
 * The TMX OTP source TMXOTPUseCase calls: it hands each call to the TMX remote data source that
 * otpModule resolves for the same ApiType, whose results hold BaseBSOIResponseEntity.
 */
package remotesource

import app.network.RemoteDataSource
import app.network.response.ApiResult
import com.sc.core_model.entities.bsoi.response.BaseBSOIResponseEntity
import repository.RemoteSource

@Suppress("UNCHECKED_CAST")
class TmxRemoteSource(private val remoteDataSource: RemoteDataSource<*>) : RemoteSource<BaseBSOIResponseEntity> {
    override suspend fun load(): ApiResult<BaseBSOIResponseEntity> =
        remoteDataSource.fetch() as ApiResult<BaseBSOIResponseEntity>

    override suspend fun fetchByKey(key: String): ApiResult<BaseBSOIResponseEntity> =
        remoteDataSource.fetchByKey(key) as ApiResult<BaseBSOIResponseEntity>
}
