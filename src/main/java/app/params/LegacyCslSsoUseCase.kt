/*
 * Deprecated class that keeps a private SsoUrlRepository supplied by its constructor.
 */
package app.params

import app.sso.repository.SsoUrlRepository

@Deprecated("",ReplaceWith("GetCommonSSOUrlUseCase"))
class LegacyCslSsoUseCase (
    val cslSSORepository: SsoUrlRepository
)
