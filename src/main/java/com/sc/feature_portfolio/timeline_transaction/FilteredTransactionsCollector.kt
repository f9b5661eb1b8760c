/*
 * Adds timeline separators from InsertTimelineSeparators for one product type to each incoming
 * PagingData and forwards it downstream.
 */
package com.sc.feature_portfolio.timeline_transaction

import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.insertSeparators
import com.sc.core_model.entities.ProductType
import kotlinx.coroutines.flow.FlowCollector
import timeline.TimelineEntry

class FilteredTransactionsCollector(
    private val downstream: FlowCollector<PagingData<TimelineEntry>>,
    private val model: TimelineTransactionViewModel,
    private val productType: ProductType
) : FlowCollector<PagingData<TimelineEntry>> {
    override suspend fun emit(value: PagingData<TimelineEntry>) {
        // SOURCE_COMPLETE lets terminal separators appear once the paging source reaches its end,
        // without waiting for a remote mediator; no context is supplied.
        val filteredData = value.insertSeparators(
            TerminalSeparatorType.SOURCE_COMPLETE,
            InsertTimelineSeparators(
                model = model,
                productType = productType,
                context = null
            )
        )
        downstream.emit(filteredData)
    }
}
