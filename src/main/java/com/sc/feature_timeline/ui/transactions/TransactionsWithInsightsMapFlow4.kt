/*
 * Last stage: it collects Flow3 and hands each page to TransactionsWithInsightsMapCollector4
 * together with the index. Whether a header is added is therefore fixed for the whole flow, not
 * decided page by page.
 */
package com.sc.feature_timeline.ui.transactions

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import timeline.TimelineEntry

// Maps every page to one with a header item when index is 0.
internal class TransactionsWithInsightsMapFlow4(
    private val upstream: TransactionsWithInsightsMapFlow3,
    private val index: Int,
    private val owner: TimelineTransactionsViewModel
) : Flow<PagingData<TimelineEntry>> {

    override suspend fun collect(collector: FlowCollector<PagingData<TimelineEntry>>) {
        return upstream.collect(
            TransactionsWithInsightsMapCollector4(
                collector,
                index,
                owner
            )
        )
    }
}
