/*
 * Builds system-specific SSO parameters when a provider exists, then has the repository refresh
 * the URL.
 */
package app.params

import app.sso.repository.SsoUrlRepository
import app.session3.SsoParamsProvider
import com.sc.core_model.entities.SSOUrlEntity
import com.sc.core_model.enum_.SSOSystem

class SsoUrlUseCase constructor(private val ssoRepository: SsoUrlRepository) {

    suspend fun getSsoUrl(system: SSOSystem, ssoParams: SsoParamsProvider?): SSOUrlEntity? {
        // A null provider gives null params, which are still forwarded.
        val ssoParam = ssoParams?.getParams(system,)
        return ssoRepository.refreshSsoUrl(system,ssoParam)
    }
}
