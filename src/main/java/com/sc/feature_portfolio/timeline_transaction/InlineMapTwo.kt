/*
 * Wraps a paging flow lazily: nothing runs until something collects it, and then each emitted
 * PagingData is rewritten by a new InlineMapTwoCollector. InlineMapThree uses this flow as its
 * source, so the insight step always runs before the separator and index steps.
 */
package com.sc.feature_portfolio.timeline_transaction

import androidx.paging.PagingData
import com.sc.core_model.entities.ProductType
import com.sc.core_model.entities.timeline.model.HighPriorityInsightModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import timeline.TimelineEntry

/**
 * Paging step of `TimelineTransactionViewModel.transformTransactionsWithInsights`:
 * every [PagingData] emitted by [source] gets the high-priority insight inserted
 * for [productType] at [index].
 */
class InlineMapTwo(
    private val source: Flow<PagingData<TimelineEntry>>,
    private val viewModel: TimelineTransactionViewModel,
    private val productType: ProductType,
    private val highPriorityInsight: HighPriorityInsightModel,
    private val index: Int,
) : Flow<PagingData<TimelineEntry>> {
    /**
     * A new collector is built on every call, so separate subscribers never share one, and the
     * constructor values are passed to it unchanged.
     */
    override suspend fun collect(collector: FlowCollector<PagingData<TimelineEntry>>) {
        source.collect(
            InlineMapTwoCollector(
                downstream = collector,
                viewModel = viewModel,
                productType = productType,
                highPriorityInsight = highPriorityInsight,
                index = index,
            ),
        )
    }
}
