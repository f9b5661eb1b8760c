/*
 * The wealth feature's SSO repository: one suspending lookup of the URL (or token) that an
 * SSOSystem signs into. Written from its implementation, app.sso.data.SsoRepositoryImpl, which
 * forwards it to the SsoRemoteDataSource (the OMF notification client).
 */
package app.sso.domain

import app.network.response.ApiResult
import com.sc.core_model.enum_.SSOSystem

interface SsoRepository {
    suspend fun fetchUrl(system: SSOSystem): ApiResult<String>?
}
