/*
 * Feeds a collector budget events from one repository budget-status call, so each collection
 * yields exactly two emissions.
 */
package com.sc.feature_insights.domain.use_cases

import app.network.response.ApiResult
import kotlinx.coroutines.flow.FlowCollector

// Emits an initial event, then maps the repository result to a budget event.
internal suspend fun DisableBudgetsUseCase.emitBudgetEvents(collector: FlowCollector<BudgetEvent>) {
  collector.emit(BudgetEvent.Done)
  // Only loading and success results get specific events; any other variant, such as an error,
  // falls through to Idle.
  when (val result = repository.getBudgetStatus()) {
    is ApiResult.LoadingResult -> collector.emit(BudgetEvent.Done)
    is ApiResult.SuccessResult -> collector.emit(BudgetEvent.Failed(result.data))
    else -> collector.emit(BudgetEvent.Idle)
  }
}
