/*
 * Gives the web screens that ask for an SSO address by target the SSO repository that fetches it.
 */
package usecase

import app.cip.SsoRepository

class GetSSOUrlUseCase(val repository: SsoRepository)
