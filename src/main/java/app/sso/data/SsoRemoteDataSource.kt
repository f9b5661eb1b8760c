/*
 * Declares a suspending lookup that maps an SSOSystem to a nullable ApiResult string.
 */
package app.sso.data

import app.network.response.ApiResult
import com.sc.core_model.enum_.SSOSystem

interface SsoRemoteDataSource {
    suspend fun fetchUrl(system: SSOSystem): ApiResult<String>?
}
