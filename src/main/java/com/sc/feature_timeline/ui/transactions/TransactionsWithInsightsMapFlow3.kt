/*
 * Third stage: it collects Flow2, whose pages may already begin with a top insight. Each page goes
 * through TransactionsWithInsightsMapCollector3 to gain date headers, and the product type is kept
 * for the headers it creates.
 */
package com.sc.feature_timeline.ui.transactions

import androidx.paging.PagingData
import com.sc.core_model.entities.ProductType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import timeline.TimelineEntry

// Maps every page to one with date separators inserted.
internal class TransactionsWithInsightsMapFlow3(
    private val upstream: TransactionsWithInsightsMapFlow2,
    private val owner: TimelineTransactionsViewModel,
    private val productType: ProductType
) : Flow<PagingData<TimelineEntry>> {

    override suspend fun collect(collector: FlowCollector<PagingData<TimelineEntry>>) {
        return upstream.collect(
            TransactionsWithInsightsMapCollector3(
                collector,
                owner,
                productType
            )
        )
    }
}
