/*
 * Maps each page of transaction-and-insight entities to TransactionItem through the view model's
 * insightMapper and passes the result downstream. When a query is set, the page keeps only items
 * that have a field equal to the query, ignoring case. The collector also writes the query into
 * the view model's currentQuery and sets pendingReset whenever a query is applied or an earlier
 * one has been cleared.
 */
package com.sc.feature_portfolio.timeline_transaction

import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.map
import com.sc.core_model.entities.timeline.model.TransactionAndInsightEntity
import com.sc.feature_timeline.ui.model.TransactionItem
import crypto.StringLookup
import kotlinx.coroutines.flow.FlowCollector

class TransactionsQueryMapCollector(
    private val `$upStream`: FlowCollector<PagingData<TransactionItem>>,
    private val query: String,
    private val viewModel: TimelineTransactionViewModel
) : FlowCollector<PagingData<TransactionAndInsightEntity>> {
    public override suspend fun emit(value: PagingData<TransactionAndInsightEntity>) {
        var returnValue: PagingData<TransactionItem> =
            value.map { viewModel.insightMapper.mapToTransactionItem(it) }
        // An empty query skips filtering, so every mapped item passes.
        if (query.length > 0) {
            viewModel.pendingReset = true
            viewModel.currentQuery = query
            // The match is on the whole field, not on part of it. For example, the query "coffee"
            // keeps the title "Coffee" but not "Coffee shop". The nullable notes and secondary
            // amounts are compared only when they are present.
            returnValue = returnValue.filter { item ->
                item.title.equals(query, true)
                        || item.subtitle.equals(query, true)
                        || (item.notes != null && item.notes.equals(query, true))
                        || (item.formattedCurrencyAmount.equals(query, true)
                        || item.unFormattedCurrencyAmount.equals(query, true)
                        || (item.formattedSecondaryCurrencyAmount != null
                        && item.formattedSecondaryCurrencyAmount.equals(
                    query,
                    true
                ))
                        || (item.unformattedSecondaryCurrencyAmount != null
                        && item.unformattedSecondaryCurrencyAmount.equals(
                    query,
                    true
                )))
            }
        } else if (viewModel.currentQuery.length > 0) {
            // The query was cleared since the last emission
            viewModel.pendingReset = true
            // Overwrites the stored query with the value from StringLookup.decode. Whether this
            // branch runs again on the next empty-query page depends on the length of that value.
            viewModel.currentQuery = StringLookup.decode(8559)
        }
        // The page is emitted even when the filter leaves it with no items.
        this.`$upStream`.emit(returnValue)
    }
}
