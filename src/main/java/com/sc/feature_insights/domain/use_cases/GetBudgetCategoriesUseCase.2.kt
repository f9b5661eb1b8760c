/*
 * Fetches budget categories for a month as a cold Flow that emits a loading result first and then
 * the repository's result.
 */
package com.sc.feature_insights.domain.use_cases

import app.insights2.InsightsDataSource
import app.network.response.ApiResult
import kotlinx.coroutines.flow.flow

class GetBudgetCategoriesUseCase (
    private val repository: InsightsDataSource
) {
    /**
     * selectedMonth goes to the repository as given, without parsing.
     */
    operator fun invoke(selectedMonth: String) = flow {
        emit(ApiResult.LoadingResult.instance)
        emit(repository.getBudgetCategories(selectedMonth))
    }

    companion object
}
