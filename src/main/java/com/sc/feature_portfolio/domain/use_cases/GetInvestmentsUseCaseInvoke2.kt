/*
 * Emits investment results into a flow. Under maintenance it emits an ErrorResult with a bare
 * Exception. Otherwise it emits LoadingResult, then the repository result for the refresh flag.
 */
package com.sc.feature_portfolio.domain.use_cases

import com.sc.core_model.entities.PortfolioEntity
import app.investment2.PortfolioRepository
import kotlinx.coroutines.flow.FlowCollector
import app.network.response.ApiResult

internal suspend fun FlowCollector<ApiResult<List<PortfolioEntity>>>.getInvestmentsFlow(
    isUnderMaintenance: Boolean,
    repository: PortfolioRepository,
    refresh: Boolean,
) {
    // Returning here skips both the loading emission and the repository call.
    if (isUnderMaintenance) {
        return emit(
            value = ApiResult.ErrorResult(
                exception = Exception(),
            ),
        )
    }
    emit(
        value = ApiResult.LoadingResult,
    )
    emit(
        value = repository.getInvestments(
            invalidate = refresh,
        )
    )
}
