/*
 * Contract for suspending SSO URL lookups, each returning an SSOUrlEntity in an ApiResult. A URL
 * is selected either by a Target or by an SSOInput for plain, refresh or linking use, and a
 * separate call checks whether SSO is available.
 */
package app.cip

import app.network.response.ApiResult
import com.sc.core_model.entities.SSOUrlEntity
import com.sc.core_network.apollo.type.SSOInput
import com.sc.core_network.apollo.type.Target

interface SsoRepository {
    suspend fun fetchSsoUrlByTarget(target: Target): ApiResult<SSOUrlEntity>
    suspend fun fetchSsoUrl(ssoInput: SSOInput): ApiResult<SSOUrlEntity>
    suspend fun fetchSsoUrlForRefresh(ssoInput: SSOInput): ApiResult<SSOUrlEntity>
    suspend fun fetchSsoUrlForLinking(ssoInput: SSOInput): ApiResult<SSOUrlEntity>
    suspend fun isSsoAvailable(): ApiResult<Boolean>
}
