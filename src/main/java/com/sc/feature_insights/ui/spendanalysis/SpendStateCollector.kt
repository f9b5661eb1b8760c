/*
 * Forwards each full view model state downstream as only its uiState; SpendStateFlow uses it as
 * the mapping step.
 */
package com.sc.feature_insights.ui.spendanalysis

import com.sc.feature_insights.ui.spendanalysis.state.SpendContentState
import com.sc.feature_insights.ui.spendanalysis.state.SpendViewModelState
import kotlinx.coroutines.flow.FlowCollector

internal class SpendStateCollector(private val downstream: FlowCollector<SpendContentState>) : FlowCollector<SpendViewModelState> {
    override suspend fun emit(value: SpendViewModelState) {
        this.downstream.emit(value.toUiState())
    }
}
