/*
 * Bundles an InvestRepository with an SsoUrlRepository so both travel together.
 */
package app.invest.sso

import app.investment.InvestRepository
import app.sso.repository.SsoUrlRepository

class InvestSsoRepositoryHolder(
    val investRepository: InvestRepository,
    val ssoRepository: SsoUrlRepository
)
