/*
 * Passes accounts and refresh to updateSettings and emits its single result. Because flow is lazy,
 * the request runs on every collection, not when getSpendAnalysis is called.
 */
package com.sc.feature_insights.domain.use_cases

import app.insights.SpendAnalysisEntity
import app.insights2.InsightsDataSource
import app.network.response.ApiResult
import app.network.response.dataOrNull
import com.sc.feature_insights.domain.entities.NoBudgetsStatusEnum
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetSpendAnalysisUseCase(
    internal val repository: InsightsDataSource
) {
    fun getSpendAnalysis(accounts: String?, refresh: Boolean): Flow<ApiResult<SpendAnalysisEntity>> = flow {
        emit(repository.updateSettings(accounts, refresh))
    }

    /**
     * When dataOrNull yields null, the result falls back to UNKNOWN, so callers always get an enum
     * value.
     */
    suspend fun getNoBudgetStatus(): NoBudgetsStatusEnum =
        repository.getNoBudgetsStatus().dataOrNull()
            ?: NoBudgetsStatusEnum.UNKNOWN

    companion object
}
