/*
 * Casts each emitted value to InsightsUiState and emits its toUiModel result downstream; a value
 * of any other type fails with a ClassCastException.
 */
package com.sc.feature_insights.ui.myinsights

import insightsui.InsightsUiModel
import insightsui.InsightsUiState
import kotlinx.coroutines.flow.FlowCollector

internal class MappedStateCollector<T>(val collector: FlowCollector<InsightsUiModel>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit((value as InsightsUiState).toUiModel())
    }
}
