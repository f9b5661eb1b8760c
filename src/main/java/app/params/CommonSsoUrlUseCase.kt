/*
 * Wraps the SsoUrlRepository given at construction (CommonSSOViewModel calls it) and declares no
 * methods.
 */
package app.params

import app.sso.repository.SsoUrlRepository

class CommonSsoUrlUseCase(
    val ssoRepository: SsoUrlRepository
)
