/*
 * Carries one InvestRepository instance as a single constructor-held value.
 */
package app.invest.sso

import app.brivilor.repository.InvestRepository

class InvestRepositoryHolder(
    val investRepository: InvestRepository
)
