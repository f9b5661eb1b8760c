/*
 * Attaches the current offers to a page of search results and publishes them only while a reset is
 * pending.
 */
package com.sc.feature_portfolio.timeline_transaction

import androidx.paging.PagingData
import androidx.paging.map
import timeline.TimelineEntry
import app.ui.state.ScreenState

internal class TimelineSearchResultsTransformer(
    private val viewModel: TimelineTransactionViewModel,
) {
    suspend fun run(results: PagingData<TimelineEntry>) {
        val transactionIndex = TransactionOfferIndex(viewModel, null).build(viewModel.offers)
        // Without offers, the results pass through unmapped.
        val transformed = if (transactionIndex != null) {
            results.map { item -> TransactionOfferIndex(viewModel, transactionIndex).apply(item) }
        } else {
            results
        }
        // Results are written only while pendingReset is set. Clearing it stops later results from
        // being published until it is set again.
        if (viewModel.pendingReset) {
            viewModel.transactionsState.value = transformed
            viewModel.insightsState.value = ScreenState.RetryState
            viewModel.pendingReset = false
        }
    }
}
