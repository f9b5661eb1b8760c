/*
 * Emits exactly one value into the flow, the repository's local portfolios result, with
 * forceRefresh set from refresh; no loading state comes first.
 */
package com.sc.feature_portfolio.domain.use_cases

import com.sc.core_model.entities.PortfolioEntity
import app.investment2.PortfolioRepository
import kotlinx.coroutines.flow.FlowCollector
import app.network.response.ApiResult

internal suspend fun FlowCollector<ApiResult<List<PortfolioEntity>?>>.getLocalPortfoliosFlow(
    repository: PortfolioRepository,
    refresh: Boolean,
) {
    emit(
        value = repository
            .getLocalPortfolios(
                invalidate = refresh,
            )
    )
}
