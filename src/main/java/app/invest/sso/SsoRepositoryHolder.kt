/*
 * Carries one SsoUrlRepository, exposed under the property name cslSSORepository.
 */
package app.invest.sso

import app.sso.repository.SsoUrlRepository

class SsoRepositoryHolder(
    val cslSSORepository: SsoUrlRepository
)
