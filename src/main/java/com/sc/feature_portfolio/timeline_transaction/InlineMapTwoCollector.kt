/*
 * Rewrites each PagingData that arrives by calling paging's insertSeparators. That call asks the
 * view model for an item between every adjacent pair of entries and at both ends, then forwards
 * only the rewritten page set.
 */
package com.sc.feature_portfolio.timeline_transaction

import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.insertSeparators
import com.sc.core_model.entities.ProductType
import com.sc.core_model.entities.timeline.model.HighPriorityInsightModel
import kotlinx.coroutines.flow.FlowCollector
import timeline.TimelineEntry

/**
 * Inserts the high-priority insight as a separator into each received page set
 * and forwards the result to [downstream].
 */
class InlineMapTwoCollector<T>(
    private val downstream: FlowCollector<PagingData<TimelineEntry>>,
    private val viewModel: TimelineTransactionViewModel,
    private val productType: ProductType,
    private val highPriorityInsight: HighPriorityInsightModel,
    private val index: Int,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast checks only the PagingData class at run time. The element type is erased, so
        // the entries are taken as TimelineEntry without a check.
        val source = value as PagingData<TimelineEntry>
        // The lambda receives before == null at the list start and after == null at its end. With
        // SOURCE_COMPLETE those edge calls happen only once the paging source has no more pages in
        // that direction, and a null return inserts nothing.
        val transformed = source.insertSeparators(
            TerminalSeparatorType.SOURCE_COMPLETE,
        ) { before: TimelineEntry?, after: TimelineEntry? ->
            viewModel.insertHighPriorityInsight(
                before = before,
                after = after,
                highPriorityInsight = highPriorityInsight,
                productType = productType,
                index = index,
            )
        }
        downstream.emit(transformed)
    }
}
