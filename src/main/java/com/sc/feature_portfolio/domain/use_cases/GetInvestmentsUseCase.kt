/*
 * Returns a cold flow that re-emits everything from the repository's investments flow for the
 * given force and currency flags, starting only when collected.
 */
package com.sc.feature_portfolio.domain.use_cases

import app.investment2.PortfolioRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class GetInvestmentsUseCase(private val repository: PortfolioRepository) {
    operator fun invoke(force: Boolean, currency: Boolean): Flow<*> {
        return flow { emitAll(repository.getInvestments(force, currency)) }
    }
}
