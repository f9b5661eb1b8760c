/*
 * Holds the SsoUrlService received through its constructor and declares nothing else.
 */
package app.params

import sso2.SsoUrlService

class CordovaSsoUseCase(
    val cordovaSSORepository: SsoUrlService
)
