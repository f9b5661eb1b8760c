/*
 * Wraps a private SsoUrlRepository given at construction and declares no methods.
 */
package app.params

import app.sso.repository.SsoUrlRepository

class CommonSsoUrlUseCase(
    private val ssoRepository: SsoUrlRepository
)
