/*
 * Maps each search query, null included, to queryTransactions results, and a new query cancels the
 * previous query's stream.
 */
package com.sc.feature_portfolio.timeline_transaction

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

internal class TimelineSearchFlowBuilder(
    private val viewModel: TimelineTransactionViewModel,
) {
    fun build(queries: Flow<String?>) = queries.flatMapLatest { query ->
        TimelineTransactionViewModel.queryTransactions(viewModel, query)
    }
}
