/*
 * Widens each page of transactions into timeline entries and places an insight item after every
 * transaction that carries an insight entity. The repository builds that item from the
 * transaction's own date and entity, with both flags set to false.
 */
package com.sc.feature_timeline.ui.transactions

import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.insertSeparators
import com.sc.feature_timeline.ui.model.TransactionItem
import kotlinx.coroutines.flow.FlowCollector
import timeline.TimelineEntry

internal class TransactionsWithInsightsMapCollector1(
    private val collector: FlowCollector<PagingData<TimelineEntry>>,
    private val owner: TimelineTransactionsViewModel
) : FlowCollector<PagingData<TransactionItem>> {

    override suspend fun emit(value: PagingData<TransactionItem>) {
        collector.emit(
            value.insertSeparators<TransactionItem, TimelineEntry>(
                TerminalSeparatorType.FULLY_COMPLETE
            ) { before, _ ->
                // An insight attached to a transaction is placed right after it
                if (before != null) {
                    val insightEntity = before.insightEntity
                    if (insightEntity != null) {
                        return@insertSeparators owner.repository.toInsightItem(
                            before.date,
                            insightEntity,
                            false,
                            false
                        )
                    }
                }
                // Returning null adds nothing. That covers the top of the list, where before is
                // null, and every transaction whose insightEntity is null.
                null
            }
        )
    }
}
