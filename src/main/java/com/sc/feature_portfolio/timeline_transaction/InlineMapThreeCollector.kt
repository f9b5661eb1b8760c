/*
 * Adds timeline separators. Each adjacent pair of entries, including null at either end, goes to
 * the view model, and any non-null result is inserted between them.
 */
package com.sc.feature_portfolio.timeline_transaction

import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.insertSeparators
import com.sc.core_model.entities.ProductType
import kotlinx.coroutines.flow.FlowCollector
import timeline.TimelineEntry

/**
 * Inserts the timeline separators into each received page set and forwards
 * the result to [downstream].
 */
class InlineMapThreeCollector<T>(
    private val downstream: FlowCollector<PagingData<TimelineEntry>>,
    private val viewModel: TimelineTransactionViewModel,
    private val productType: ProductType,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val source = value as PagingData<TimelineEntry>
        // This pass always sends insight = null. Entries added by InlineMapTwoCollector are
        // already in the list, so they can show up here as before or after.
        val transformed = source.insertSeparators(
            TerminalSeparatorType.SOURCE_COMPLETE,
        ) { before: TimelineEntry?, after: TimelineEntry? ->
            viewModel.insertTimelineSeparators(
                before = before,
                after = after,
                productType = productType,
                insight = null,
            )
        }
        downstream.emit(transformed)
    }
}
