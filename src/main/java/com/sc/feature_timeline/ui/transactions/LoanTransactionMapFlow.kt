/*
 * Wraps a flow of paged timeline entries so that every page emitted upstream passes through
 * LoanTransactionMapCollector before it reaches the downstream collector. No work happens until
 * collect is called, and each call collects upstream again.
 */
package com.sc.feature_timeline.ui.transactions

import androidx.paging.PagingData
import com.sc.core_model.entities.ProductType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import timeline.TimelineEntry

// Maps every loan page to one with date separators inserted.
class LoanTransactionMapFlow(
    private val upstream: Flow<PagingData<TimelineEntry>>,
    private val owner: TimelineTransactionsViewModel,
    private val productType: ProductType
) : Flow<PagingData<TimelineEntry>> {

    override suspend fun collect(collector: FlowCollector<PagingData<TimelineEntry>>) {
        return upstream.collect(
            LoanTransactionMapCollector(collector, owner, productType)
        )
    }
}
