/*
 * Adds date headers to each page of loan timeline entries and then forwards the page downstream.
 * Each PagingData value is rewritten with insertSeparators, and every separator is built by the
 * view model's repository using the product type passed in at construction.
 */
package com.sc.feature_timeline.ui.transactions

import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.insertSeparators
import com.sc.core_model.entities.ProductType
import app.feed.items.InsightItem
import kotlinx.coroutines.flow.FlowCollector
import w00.DateItem
import timeline.TimelineEntry

internal class LoanTransactionMapCollector(
    private val collector: FlowCollector<PagingData<TimelineEntry>>,
    private val owner: TimelineTransactionsViewModel,
    private val productType: ProductType
) : FlowCollector<PagingData<TimelineEntry>> {

    override suspend fun emit(value: PagingData<TimelineEntry>) {
        collector.emit(
            value.insertSeparators<TimelineEntry, TimelineEntry>(
                TerminalSeparatorType.FULLY_COMPLETE
            ) { prev, next ->
                when {
                    // A null next marks the end of the list. With FULLY_COMPLETE the lambda is
                    // called there only once loading is complete, and returning null means nothing
                    // is ever added after the last entry.
                    next == null -> null

                    // First dated entry always gets a separator
                    prev == null && next is DateItem ->
                        owner.repository.toHeaderItem(
                            next.date,
                            productType,
                            null,
                            if (next is InsightItem) next.isBindingDateItem else false
                        )

                    // A new separator whenever the date changes
                    prev is DateItem && next is DateItem ->
                        if (prev.date != next.date) {
                            owner.repository.toHeaderItem(next.date, productType, null, false)
                        } else {
                            // Dated entries next to each other with equal dates share the header
                            // placed above the first of them. Any pair where one side is not a
                            // DateItem gets no header, even if the dates differ.
                            null
                        }

                    else -> null
                }
            }
        )
    }
}
