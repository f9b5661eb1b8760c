/*
 * Adapts the uiState StateFlow into a flow of UI models: each collection subscribes to the source
 * and forwards every state through MappedStateCollector, which converts it.
 */
package com.sc.feature_insights.ui.myinsights

import insightsui.InsightsUiModel
import insightsui.InsightsUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class MappedStateFlow(private val source: StateFlow<InsightsUiState>) :
    Flow<InsightsUiModel> {
    override suspend fun collect(collector: FlowCollector<InsightsUiModel>) {
        source.collect(MappedStateCollector(collector))
    }
}
