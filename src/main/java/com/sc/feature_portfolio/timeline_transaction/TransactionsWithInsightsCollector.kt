/*
 * Adds separators produced by InsertTransactionInsight to each incoming PagingData and forwards
 * the result downstream.
 */
package com.sc.feature_portfolio.timeline_transaction

import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.insertSeparators
import kotlinx.coroutines.flow.FlowCollector
import timeline.TimelineEntry

class TransactionsWithInsightsCollector(
    private val downstream: FlowCollector<PagingData<TimelineEntry>>,
    private val model: TimelineTransactionViewModel
) : FlowCollector<PagingData<TimelineEntry>> {
    override suspend fun emit(value: PagingData<TimelineEntry>) {
        // Separators are inserted lazily as pages load; SOURCE_COMPLETE allows the terminal ones
        // once the paging source reports its end.
        downstream.emit(
            value.insertSeparators(
                TerminalSeparatorType.SOURCE_COMPLETE,
                InsertTransactionInsight(model)
            )
        )
    }
}
