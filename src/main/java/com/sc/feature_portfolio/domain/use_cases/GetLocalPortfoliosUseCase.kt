/*
 * Returns a cold flow that re-emits everything from the repository's local portfolios flow for the
 * given force flag, starting on collection.
 */
package com.sc.feature_portfolio.domain.use_cases

import app.investment2.PortfolioRepository
import app.network.response.ApiResult
import com.sc.core_model.entities.PortfolioEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetLocalPortfoliosUseCase(private val portfolioRepository: PortfolioRepository) {
    fun getLocalPortfolios(force: Boolean): Flow<ApiResult<List<PortfolioEntity>?>> {
        return flow { getLocalPortfoliosFlow(portfolioRepository, force) }
    }
}
