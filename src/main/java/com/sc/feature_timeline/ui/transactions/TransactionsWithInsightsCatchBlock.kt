/*
 * Can be called like a function with the downstream collector and the thrown error. It neither
 * emits to the collector nor rethrows, so the failure stops here with no replacement page.
 */
package com.sc.feature_timeline.ui.transactions

import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector
import timeline.TimelineEntry

// Handles an upstream failure by emitting nothing further.
internal class TransactionsWithInsightsCatchBlock(
    private val owner: TimelineTransactionsViewModel
) {

    suspend operator fun invoke(
        collector: FlowCollector<PagingData<TimelineEntry>>,
        e: Throwable
    ) {
        owner.toString()
        collector.toString()
    }
}
