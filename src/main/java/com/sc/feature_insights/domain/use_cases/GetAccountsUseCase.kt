/*
 * Emits a loading result and then the repository's accounts for the filter, in a cold Flow that
 * runs again on each collection.
 */
package com.sc.feature_insights.domain.use_cases

import app.insights2.InsightsDataSource
import app.network.response.ApiResult
import kotlinx.coroutines.flow.flow

/**
 * Fetchs all the Accounts belonging to a user
 *
 */
class GetAccountsUseCase (
    internal val repository: InsightsDataSource
) {

    /**
     * Because this is an operator, callers run it as useCase().
     */
    operator fun invoke() = flow {
        emit(ApiResult.LoadingResult)
        emit(repository.getTransactions())
    }
}
