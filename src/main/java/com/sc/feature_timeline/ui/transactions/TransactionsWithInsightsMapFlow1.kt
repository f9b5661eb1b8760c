/*
 * Turns a flow of paged TransactionItem values into paged TimelineEntry values by routing each
 * upstream page through TransactionsWithInsightsMapCollector1. TransactionsWithInsightsMapFlow2
 * takes this flow as its upstream, so it is the first stage of that chain.
 */
package com.sc.feature_timeline.ui.transactions

import androidx.paging.PagingData
import com.sc.feature_timeline.ui.model.TransactionItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import timeline.TimelineEntry

// Maps every transaction page to one with transaction insights inserted.
internal class TransactionsWithInsightsMapFlow1(
    private val upstream: Flow<PagingData<TransactionItem>>,
    private val owner: TimelineTransactionsViewModel
) : Flow<PagingData<TimelineEntry>> {

    override suspend fun collect(collector: FlowCollector<PagingData<TimelineEntry>>) {
        return upstream.collect(
            TransactionsWithInsightsMapCollector1(collector, owner)
        )
    }
}
