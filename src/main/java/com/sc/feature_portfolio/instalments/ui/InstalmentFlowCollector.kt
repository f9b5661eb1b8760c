/*
 * Reduces each instalment state to the one instalment with a given id and passes it to a
 * downstream collector.
 */
package com.sc.feature_portfolio.instalments.ui

import com.sc.core_model.entities.Instalment

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards the instalment with [instalmentId] from each loaded state, or null otherwise.
 */
class InstalmentFlowCollector(
    private val collector: FlowCollector<Instalment?>,
    private val instalmentId: String,
) : FlowCollector<InstalmentsState> {
    override suspend fun emit(value: InstalmentsState) {
        // Loading states, error states and unmatched ids all emit null; with duplicate ids the
        // first match wins.
        collector.emit((value as? InstalmentsState.LoadedState)?.instalments?.find { it.id == instalmentId })
    }
}
