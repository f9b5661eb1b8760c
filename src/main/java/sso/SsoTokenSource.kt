/*
 * Suspending lookup of a single sign-on URL for one SSO system.
 */
package sso

import app.network.response.ApiResult
import com.sc.core_model.enum_.SSOSystem
import com.sc.core_utils.NoCoverageGenerated

@NoCoverageGenerated
interface SsoTokenSource {
    suspend fun getSsoUrl(system: SSOSystem): ApiResult<String>
}
