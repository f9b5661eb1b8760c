/*
 * This is the last stage of the chain. It collects InlineMapThree and wraps the caller's collector
 * in an InlineMapFourCollector, which gets index and the view model unchanged.
 */
package com.sc.feature_portfolio.timeline_transaction

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import timeline.TimelineEntry

/**
 * Paging step of `TimelineTransactionViewModel.transformTransactionsWithInsights`:
 * when [index] is 0, every [PagingData] emitted by [source] gets an extra item
 * built by the view model's insight mapper.
 */
class InlineMapFour(
    private val source: InlineMapThree,
    private val index: Int,
    private val viewModel: TimelineTransactionViewModel,
) : Flow<PagingData<TimelineEntry>> {
    /**
     * The index is checked inside the collector on each emission, so this flow is built the same
     * way for every index.
     */
    override suspend fun collect(collector: FlowCollector<PagingData<TimelineEntry>>) {
        source.collect(
            InlineMapFourCollector(
                downstream = collector,
                index = index,
                viewModel = viewModel,
            ),
        )
    }
}
