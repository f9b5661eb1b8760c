/*
 * Returns the repository's category-name result for id as a one-item flow, fetched when invoke is
 * called rather than on collection.
 */
package com.sc.feature_insights.domain.use_cases

import app.insights2.InsightsDataSource
import app.network.response.ApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class GetInsightDetailsUseCase(
    private val repository: InsightsDataSource
) {
    suspend operator fun invoke(id: String): Flow<ApiResult<String>> = flowOf(repository.getCategoryName(id))
}
