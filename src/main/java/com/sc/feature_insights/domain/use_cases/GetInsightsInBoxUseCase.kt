/*
 * Exposes two repository lookups, a count and the value for an InsightsBoxEnum, as one-item flows.
 * Each request finishes inside the suspend call, so collecting the flow again repeats no request.
 */
package com.sc.feature_insights.domain.use_cases

import app.insights2.InsightsDataSource
import app.network.response.ApiResult
import com.sc.feature_insights.domain.entities.InsightsBoxEnum
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class GetInsightsInBoxUseCase(
    private val repository: InsightsDataSource
) {

    suspend fun getPromotionsInProgressCount() : Flow<ApiResult<Int>> = flowOf(
        repository.getCount()
    )

    suspend operator fun invoke(ibe: InsightsBoxEnum): Flow<ApiResult<String>> = flowOf(
        repository.getBoxValue(ibe)
    )
}
