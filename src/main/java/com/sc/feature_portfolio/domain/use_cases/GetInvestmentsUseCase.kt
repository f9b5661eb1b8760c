/*
 * Returns a cold flow of the investments results (see getInvestmentsFlow) for the
 * given refresh and maintenance flags, starting only when collected.
 */
package com.sc.feature_portfolio.domain.use_cases

import app.investment2.PortfolioRepository
import app.network.response.ApiResult
import com.sc.core_model.entities.PortfolioEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetInvestmentsUseCase(private val repository: PortfolioRepository) {
    fun getInvestments(force: Boolean, isUnderMaintenance: Boolean): Flow<ApiResult<List<PortfolioEntity>>> {
        return flow { getInvestmentsFlow(isUnderMaintenance, repository, force) }
    }
}
