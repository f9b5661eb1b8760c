/*
 * Forwards each page set, but when index is 0 it first replaces the page set with the result of b.
 * Only in that case are the view model's resourceProvider and insightMapper used.
 */
package com.sc.feature_portfolio.timeline_transaction

import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.b
import kotlinx.coroutines.flow.FlowCollector
import strings.StringLookup
import timeline.TimelineEntry

/**
 * Forwards each received page set to [downstream]; when [index] is 0 an item
 * built by the view model's insight mapper is added first.
 */
class InlineMapFourCollector<T>(
    private val downstream: FlowCollector<PagingData<TimelineEntry>>,
    private val index: Int,
    private val viewModel: TimelineTransactionViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        var timelineEntries = value as PagingData<TimelineEntry>
        // Any other index, negative ones included, forwards the page set exactly as received.
        if (index == 0) {
            // The mapped entry is built again on every emission, from whatever resourceProvider
            // returns for the looked-up key.
            timelineEntries = timelineEntries.b(
                TerminalSeparatorType.SOURCE_COMPLETE,
                viewModel.insightMapper.toTimelineEntry(viewModel.resourceProvider.get(StringLookup.lookup(28236))),
            )
        }
        downstream.emit(timelineEntries)
    }
}
