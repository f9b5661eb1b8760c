/*
 * Implements ConfigRepository by passing fetchConfig to the ConfigSource and returning its
 * EmailOtpSession result unchanged, with no caching or mapping.
 */
package app.mobilekey.repository

import app.network.response.ApiResult
import app.remote3.ConfigRepository
import app.remote3.ConfigSource
import emailotp.EmailOtpSession

class DataRepository(
    private val remoteDataSource: ConfigSource
): ConfigRepository{

    override suspend fun fetchConfig(): ApiResult<EmailOtpSession> {
        return  remoteDataSource.fetchConfig()
    }

}
