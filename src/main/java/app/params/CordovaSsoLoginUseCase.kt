/*
 * Keeps a private SsoUrlService handed in at construction, with no other members.
 */
package app.params

import sso2.SsoUrlService

class CordovaSsoLoginUseCase(
    val ssoRepository: SsoUrlService
)
