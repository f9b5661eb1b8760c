/*
 * Exposes the instalment with a given id as a flow by mapping every state of a shared StateFlow
 * through InstalmentFlowCollector.
 */
package com.sc.feature_portfolio.instalments.ui

import com.sc.core_model.entities.Instalment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class InstalmentFlow(
    private val upstream: StateFlow<InstalmentsState>,
    private val instalmentId: String,
) : Flow<Instalment?> {
    override suspend fun collect(collector: FlowCollector<Instalment?>) {
        // The StateFlow delivers its current state first and never completes, so collection runs
        // until cancelled.
        upstream.collect(InstalmentFlowCollector(collector = collector, instalmentId = instalmentId))
    }
}
