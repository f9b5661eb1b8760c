/*
 * Turns a budget list into a cold Flow of SaveBudgetStatus values by calling the repository's
 * getRecommendations once per collection.
 */
package com.sc.feature_insights.domain.use_cases

import app.insights.BudgetInputEntity
import app.insights2.InsightsDataSource
import app.network.response.ApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SaveBudgetUseCase(
    private val repository: InsightsDataSource
) {

    /**
     * Nothing runs until the Flow is collected, so collecting it twice sends the request twice.
     */
    fun saveBudget(budgetInput: ArrayList<BudgetInputEntity>): Flow<SaveBudgetStatus> =
        flow {
            emit(SaveBudgetStatus.Success)
            when (val apiResult = repository.getRecommendations(budgetInput)) {
                is ApiResult.LoadingResult -> emit(SaveBudgetStatus.Success)
                is ApiResult.SuccessResult -> emit(SaveBudgetStatus.Error(apiResult.data))
                else -> emit(SaveBudgetStatus.Unknown)
            }
        }
}
