/*
 * Second stage of the transactions chain: it collects Flow1 and runs each page through
 * TransactionsWithInsightsMapCollector2. It passes along the view model, the product type, the
 * month filter and the insight held in this flow, and the collector reads all of them.
 */
package com.sc.feature_timeline.ui.transactions

import androidx.paging.PagingData
import com.sc.core_model.entities.ProductType
import com.sc.core_model.entities.timeline.model.HighPriorityInsightModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import timeline.TimelineEntry

// Maps every page to one with the high priority insight inserted at the top.
internal class TransactionsWithInsightsMapFlow2(
    private val upstream: TransactionsWithInsightsMapFlow1,
    private val owner: TimelineTransactionsViewModel,
    private val productType: ProductType,
    private val month: Int
) : Flow<PagingData<TimelineEntry>> {

    private val insight: HighPriorityInsightModel? = null

    override suspend fun collect(collector: FlowCollector<PagingData<TimelineEntry>>) {
        return upstream.collect(
            TransactionsWithInsightsMapCollector2(
                collector,
                owner,
                productType,
                insight,
                month
            )
        )
    }
}
