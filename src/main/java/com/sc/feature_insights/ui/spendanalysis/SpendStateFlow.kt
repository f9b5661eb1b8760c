/*
 * Exposes a flow of SpendViewModelState as a flow of SpendContentState by wrapping each collector
 * in SpendStateCollector.
 */
package com.sc.feature_insights.ui.spendanalysis

import com.sc.feature_insights.ui.spendanalysis.state.SpendContentState
import com.sc.feature_insights.ui.spendanalysis.state.SpendViewModelState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SpendStateFlow(private val source: Flow<SpendViewModelState>) : Flow<SpendContentState> {
    override suspend fun collect(collector: FlowCollector<SpendContentState>) {
        // Each collection subscribes to the source anew and suspends for as long as the source
        // keeps emitting.
        this.source.collect(SpendStateCollector(collector))
    }
}
