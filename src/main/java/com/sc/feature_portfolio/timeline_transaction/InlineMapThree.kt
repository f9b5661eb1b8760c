/*
 * This is the second stage of the paging chain. Its source is an InlineMapTwo, so the entries its
 * collector receives already contain the high-priority insight, and InlineMapFour in turn collects
 * this flow.
 */
package com.sc.feature_portfolio.timeline_transaction

import androidx.paging.PagingData
import com.sc.core_model.entities.ProductType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import timeline.TimelineEntry

/**
 * Paging step of `TimelineTransactionViewModel.transformTransactionsWithInsights`:
 * every [PagingData] emitted by [source] gets the timeline separators for [productType].
 */
class InlineMapThree(
    private val source: InlineMapTwo,
    private val viewModel: TimelineTransactionViewModel,
    private val productType: ProductType,
) : Flow<PagingData<TimelineEntry>> {
    /**
     * Collecting this flow collects the whole upstream chain, with a new InlineMapThreeCollector
     * for each collection.
     */
    override suspend fun collect(collector: FlowCollector<PagingData<TimelineEntry>>) {
        source.collect(
            InlineMapThreeCollector(
                downstream = collector,
                viewModel = viewModel,
                productType = productType,
            ),
        )
    }
}
