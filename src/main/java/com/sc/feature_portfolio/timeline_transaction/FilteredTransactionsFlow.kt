/*
 * Cold flow: each collect subscribes to upstream afresh and passes every PagingData through
 * FilteredTransactionsCollector.
 */
package com.sc.feature_portfolio.timeline_transaction

import androidx.paging.PagingData
import com.sc.core_model.entities.ProductType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import timeline.TimelineEntry

class FilteredTransactionsFlow(
    private val upstream: Flow<PagingData<TimelineEntry>>,
    private val viewModel: TimelineTransactionViewModel,
    private val productType: ProductType
) : Flow<PagingData<TimelineEntry>> {
    override suspend fun collect(collector: FlowCollector<PagingData<TimelineEntry>>) {
        // The call suspends while upstream keeps emitting; every emission reaches the caller's
        // collector only after separators are inserted.
        upstream.collect(
            FilteredTransactionsCollector(
                downstream = collector,
                model = viewModel,
                productType = productType
            )
        )
    }
}
