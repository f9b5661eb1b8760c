/*
 * Declares how SSO URLs are obtained: by a Target or a full SSOInput with the result wrapped in
 * ApiResult, or by an SSOSystem with optional string data.
 */
package app.sso.repository

import app.network.response.ApiResult
import com.sc.core_model.entities.SSOUrlEntity
import com.sc.core_model.enum_.SSOSystem
import com.sc.core_network.apollo.type.SSOInput
import com.sc.core_network.apollo.type.Target

interface SsoUrlRepository {
    suspend fun fetchSsoUrlForTarget(target: Target): ApiResult<SSOUrlEntity>

    suspend fun fetchSsoUrl(input: SSOInput): ApiResult<SSOUrlEntity>

    /** The by-target lookup in the form the credit-card offers page calls it. */
    suspend fun fetchSsoUrl(target: Target): ApiResult<SSOUrlEntity> = fetchSsoUrlForTarget(target)

    /**
     * Unlike the fetch calls, these return a bare nullable entity, and the data map may itself be
     * null.
     */
    suspend fun getSsoUrl(system: SSOSystem, data: HashMap<String, String>?): SSOUrlEntity?

    suspend fun refreshSsoUrl(system: SSOSystem, data: HashMap<String, String>?): SSOUrlEntity?
}
