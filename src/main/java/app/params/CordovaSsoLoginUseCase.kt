/*
 * Keeps the SsoUrlService handed in at construction, also read as repository.
 */
package app.params

import sso2.SsoUrlService

class CordovaSsoLoginUseCase(
    val ssoRepository: SsoUrlService
) {
    /** The service as the OMF RTOB page reads it. */
    val repository: SsoUrlService get() = ssoRepository
}
