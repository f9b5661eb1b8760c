/*
 * Deprecated class holding a private SsoUrlRepository passed to its constructor.
 */
package app.params

import app.sso.repository.SsoUrlRepository

 @Deprecated("",ReplaceWith("GetCommonSSOUrlUseCase"))
class LegacySsoUrlUseCase (
    private val ssoRepository: SsoUrlRepository
)
