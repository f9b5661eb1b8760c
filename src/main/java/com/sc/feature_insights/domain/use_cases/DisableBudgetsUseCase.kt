/*
 * Wraps the repository's disableBudgets call in a cold Flow that emits a loading result first and
 * then the call's ApiResult.
 */
package com.sc.feature_insights.domain.use_cases

import app.insights2.InsightsDataSource
import app.network.response.ApiResult
import kotlinx.coroutines.flow.flow

class DisableBudgetsUseCase(private val repository: InsightsDataSource) {
    fun disableBudgets() = flow {
        emit(ApiResult.LoadingResult.instance)
        emit(repository.disableBudgets())
    }
}
