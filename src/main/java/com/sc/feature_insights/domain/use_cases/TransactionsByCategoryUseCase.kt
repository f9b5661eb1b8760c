/*
 * Serves category transactions as a cold Flow that reports loading first and then emits the
 * ApiResult from the repository's getDetails, unchanged.
 */
package com.sc.feature_insights.domain.use_cases

import app.insights.InsightTransactionConnectionEntity
import app.insights.InsightTransactionInputEntity
import app.insights2.InsightsDataSource
import app.network.response.ApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class TransactionsByCategoryUseCase(
    private val repository: InsightsDataSource
) {
    fun getTransactionsByCategory(
        inputEntity: InsightTransactionInputEntity,
        firstKeyOfNextPage: String?
    ): Flow<ApiResult<InsightTransactionConnectionEntity>> = flow {
        // This is emitted before the suspending call, so a collector can show progress until the
        // page arrives.
        emit(ApiResult.LoadingResult)
        emit(repository.getDetails(inputEntity, firstKeyOfNextPage))
    }
}
