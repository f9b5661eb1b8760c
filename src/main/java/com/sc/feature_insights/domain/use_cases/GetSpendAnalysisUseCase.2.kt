/*
 * Serves spend analysis as a Flow that emits loading and then the result, and reads the no-budgets
 * status as a plain suspend call.
 */
package com.sc.feature_insights.domain.use_cases

import app.insights2.InsightsDataSource
import app.network.response.ApiResult
import app.network.response.dataOrNull
import com.sc.feature_insights.domain.entities.NoBudgetsStatusEnum
import kotlinx.coroutines.flow.flow

class GetSpendAnalysisUseCase(private val repository: InsightsDataSource) {

    /**
     * Both arguments go straight to the repository, and month may be null.
     */
    fun getSpendAnalysis(month: String?, forceToRefreshTheData: Boolean) = flow {
        emit(ApiResult.LoadingResult.instance)
        emit(repository.getSpendAnalysis(month, forceToRefreshTheData))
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
