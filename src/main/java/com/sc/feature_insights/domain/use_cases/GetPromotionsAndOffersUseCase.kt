/*
 * Returns the repository's currency-code result as a one-item flow, fetched when the suspend
 * method runs rather than on collection.
 */
package com.sc.feature_insights.domain.use_cases

import app.insights2.InsightsDataSource
import app.network.response.ApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class GetPromotionsAndOffersUseCase(
    private val repository: InsightsDataSource
) {
    suspend fun getPromotionsAndOffers(): Flow<ApiResult<String>> = flowOf(repository.getCurrencyCode())
}
