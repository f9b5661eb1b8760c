/*
 * Satisfies SsoTokenSource by forwarding each getSsoUrl call to the injected SsoRemoteDataSource.
 */
package app.brivilor.repository

import app.network.response.ApiResult
import com.sc.core_model.enum_.SSOSystem
import sso.SsoTokenSource

class SsoRepositoryImpl(
    private val remoteDataSource: SsoRemoteDataSource
) : SsoTokenSource {
    /**
     * Returns the data source's ApiResult as is, with no retry.
     */
    override suspend fun getSsoUrl(portfolio: SSOSystem): ApiResult<String> {
       return remoteDataSource.getSsoUrl(portfolio)
    }

}
