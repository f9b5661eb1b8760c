/*
 * Adds date headers to each page once the insights are already in place. Because an insight can
 * itself be a DateItem, it joins the date comparisons. A first entry that is also an InsightItem
 * passes its isBindingDateItem flag on to its header.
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

internal class TransactionsWithInsightsMapCollector3(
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
                    // At the list end, where next is null, nothing is added. FULLY_COMPLETE means
                    // this end slot is only reached once both ends have finished loading.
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
                            // Equal dates in a row produce no new header; for example, three
                            // entries on the same date sit under the one header placed above the
                            // first. A non-dated entry on either side also stops a header from
                            // being added.
                            null
                        }

                    else -> null
                }
            }
        )
    }
}
