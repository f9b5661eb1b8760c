/*
 * Contract for fetching the SSO URL for a given SSOSystem, wrapped in ApiResult.
 */
package app.brivilor.repository

import app.network.response.ApiResult
import com.sc.core_model.enum_.SSOSystem

interface SsoRemoteDataSource {
    suspend  fun getSsoUrl(
        portfolio: SSOSystem
    ): ApiResult<String>
}
