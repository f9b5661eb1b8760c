/*
 * Wraps the repository's budget-status call (the disable-budgets mutation) in a cold Flow that emits a loading result first and
 * then the call's ApiResult.
 */
package com.sc.feature_insights.domain.use_cases

import app.insights2.InsightsDataSource
import app.network.response.ApiResult
import kotlinx.coroutines.flow.flow

class DisableBudgetsUseCase(internal val repository: InsightsDataSource) {
    fun disableBudgets() = flow {
        emit(ApiResult.LoadingResult)
        emit(repository.getBudgetStatus())
    }
}
