/*
 * Implements SsoRepository by passing each fetchUrl call straight to the injected remote data
 * source and returning its result unchanged, including null.
 */
package app.sso.data

import app.network.response.ApiResult
import app.sso.domain.SsoRepository
import com.sc.core_model.enum_.SSOSystem

class SsoRepositoryImpl(private val remoteDataSource: SsoRemoteDataSource) : SsoRepository {
    override suspend fun fetchUrl(system: SSOSystem): ApiResult<String>? {
        return remoteDataSource.fetchUrl(system)
    }

}
