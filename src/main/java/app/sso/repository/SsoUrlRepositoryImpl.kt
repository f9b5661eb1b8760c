/*
 * Partly implements the SSO URL contract by passing the Target and SSOInput lookups straight to
 * the injected SsoRepository and returning its ApiResult unchanged. getSsoUrl and refreshSsoUrl
 * are left abstract, so a subclass must supply them.
 */
package app.sso.repository

import app.cip.SsoRepository
import app.network.response.ApiResult
import com.sc.core_model.entities.SSOUrlEntity
import com.sc.core_network.apollo.type.SSOInput
import com.sc.core_network.apollo.type.Target

abstract class SsoUrlRepositoryImpl(val remoteDataSource: SsoRepository) : SsoUrlRepository {

    override suspend fun fetchSsoUrlForTarget(target: Target): ApiResult<SSOUrlEntity> {
        return remoteDataSource.fetchSsoUrlByTarget(target)
    }

    /**
     * Callers holding this type must use ssoInput as the named argument, while callers holding the
     * interface type must use input.
     */
    override suspend fun fetchSsoUrl(ssoInput: SSOInput): ApiResult<SSOUrlEntity> {
        return remoteDataSource.fetchSsoUrl(ssoInput)
    }
}
