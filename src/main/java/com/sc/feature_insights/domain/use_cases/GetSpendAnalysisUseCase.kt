/*
 * Passes accounts and refresh to updateSettings and emits its single result. Because flow is lazy,
 * the request runs on every collection, not when getSpendAnalysis is called.
 */
package com.sc.feature_insights.domain.use_cases

import app.insights.SpendAnalysisEntity
import app.insights2.InsightsDataSource
import app.network.response.ApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetSpendAnalysisUseCase(
    private val repository: InsightsDataSource
) {
    fun getSpendAnalysis(accounts: String, refresh: Boolean): Flow<ApiResult<SpendAnalysisEntity>> = flow {
        emit(repository.updateSettings(accounts, refresh))
    }
}
