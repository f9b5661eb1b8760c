/*
 * Returns a cold flow that re-emits everything from the repository's local portfolios flow for the
 * given force flag, starting on collection.
 */
package com.sc.feature_portfolio.domain.use_cases

import app.investment2.PortfolioRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class GetLocalPortfoliosUseCase(private val repository: PortfolioRepository) {
    operator fun invoke(force: Boolean): Flow<*> {
        return flow { emitAll(repository.getLocalPortfolios(force)) }
    }
}
