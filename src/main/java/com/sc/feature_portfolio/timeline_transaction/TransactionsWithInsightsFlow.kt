/*
 * Cold flow that, on each collect, subscribes to upstream and sends every PagingData through
 * TransactionsWithInsightsCollector before it reaches the caller.
 */
package com.sc.feature_portfolio.timeline_transaction

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import timeline.TimelineEntry

class TransactionsWithInsightsFlow(
    private val upstream: Flow<PagingData<TimelineEntry>>,
    private val viewModel: TimelineTransactionViewModel
) : Flow<PagingData<TimelineEntry>> {
    override suspend fun collect(collector: FlowCollector<PagingData<TimelineEntry>>) {
        // Nothing is cached, so each collector triggers its own upstream subscription.
        upstream.collect(
            TransactionsWithInsightsCollector(
                downstream = collector,
                model = viewModel
            )
        )
    }
}
