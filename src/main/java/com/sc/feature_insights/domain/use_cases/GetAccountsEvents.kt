/*
 * Streams one repository transactions call to a collector: loading first, then the rewrapped
 * outcome, always as two emissions.
 */
package com.sc.feature_insights.domain.use_cases

import app.insights.InsightAccountEntity
import app.network.response.ApiResult
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun GetAccountsUseCase.emitAccounts(collector: FlowCollector<ApiResult<List<InsightAccountEntity>>>) {
  collector.emit(ApiResult.LoadingResult)
  // Error and success are rebuilt, not forwarded; any other variant emits loading again instead of
  // a terminal result.
  when (val result = repository.getTransactions()) {
    is ApiResult.ErrorResult -> collector.emit(ApiResult.ErrorResult(result.exception))
    is ApiResult.SuccessResult -> collector.emit(
      ApiResult.SuccessResult(
        data = result.data,
        originResponse = result.originResponse
      )
    )

    else -> collector.emit(ApiResult.LoadingResult)
  }
}
