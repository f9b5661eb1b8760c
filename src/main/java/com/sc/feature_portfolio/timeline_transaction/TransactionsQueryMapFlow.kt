/*
 * Adapts an upstream flow of entity pages into a flow of TransactionItem pages. Each collection
 * wraps the downstream collector in a TransactionsQueryMapCollector, so mapping, filtering and
 * view model updates run for every page emitted.
 */
package com.sc.feature_portfolio.timeline_transaction

import androidx.paging.PagingData
import com.sc.core_model.entities.timeline.model.TransactionAndInsightEntity
import com.sc.feature_timeline.ui.model.TransactionItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransactionsQueryMapFlow(
    private val `$upStream`: Flow<PagingData<TransactionAndInsightEntity>>,
    private val query: String,
    private val viewModel: TimelineTransactionViewModel
) : Flow<PagingData<TransactionItem>> {
    /**
     * Each call to collect starts a fresh upstream collection, and nothing is shared between
     * collectors.
     */
    public override suspend fun collect(collector: FlowCollector<PagingData<TransactionItem>>) {
        this.`$upStream`.collect(
            TransactionsQueryMapCollector(
                collector,
                query,
                viewModel
            )
        )
    }
}
