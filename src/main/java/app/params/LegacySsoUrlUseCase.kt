/*
 * Deprecated class holding the SsoUrlRepository passed to its constructor, read as repository.
 */
package app.params

import app.sso.repository.SsoUrlRepository

 @Deprecated("",ReplaceWith("GetCommonSSOUrlUseCase"))
class LegacySsoUrlUseCase (
    private val ssoRepository: SsoUrlRepository
) {
    /** The repository as the credit-card offers page reads it. */
    val repository: SsoUrlRepository get() = ssoRepository
}
