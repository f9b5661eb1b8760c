/*
 * Wraps one repository portfolio fetch in a cold Flow, so each collection calls getPortfolios with
 * the refresh flag and emits its single result.
 */
package com.sc.feature_invest.domain.use_cases

import com.sc.core_model.entities.PortfolioEntity
import app.investment2.PortfolioRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.network.response.ApiResult

class GetLocalPortfoliosUseCase(private val repository: PortfolioRepository) {

    operator fun invoke(refresh: Boolean): Flow<ApiResult<List<PortfolioEntity>>> = flow {

        val results = repository.getLocalPortfolios(refresh)

        emit(results)

    }
}
