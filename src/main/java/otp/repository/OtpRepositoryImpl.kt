package otp.repository

import app.network.RemoteDataSource
import app.network.response.ApiResult
import com.sc.core_model.entities.bsoi.response.BaseBSOIResponseEntity
import repository.RemoteSource

/**
 * Implementation of the [RemoteSource] interface.
 * This class delegates OTP-related requests to the remote data source.
 *
 * @property otpRemoteDataSource The remote data source that provides access to the OTP data.
 */
class OtpRepositoryImpl(private val otpRemoteDataSource: RemoteDataSource<BaseBSOIResponseEntity>) :
    RemoteSource<BaseBSOIResponseEntity> {
    /*+++++++++++++++++++++++++++++++++++++++++++++++++++++*
     *                   Public API                        *
     +++++++++++++++++++++++++++++++++++++++++++++++++++++*/

    /*+++++++++++++++++++++++++++++*
     *            Override         *
     +++++++++++++++++++++++++++++*/
    /**
     * Fetches the OTP data from the remote data source.
     *
     * @return The result returned by the remote data source.
     */
    override suspend fun load(): ApiResult<BaseBSOIResponseEntity> = otpRemoteDataSource.fetch()

    /**
     * Fetches the OTP data for [key] from the remote data source.
     *
     * @return The result returned by the remote data source.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun fetchByKey(key: String): ApiResult<BaseBSOIResponseEntity> =
        otpRemoteDataSource.fetchByKey(key = key) as ApiResult<BaseBSOIResponseEntity>
}
