/*
 * Carries one InvestRepository instance as a single constructor-held value.
 */
package app.invest.sso

import app.investment.InvestRepository

class InvestRepositoryHolder(
    val investRepository: InvestRepository
)
