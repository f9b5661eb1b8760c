/*
 * Turns the view model's search query stream into searches: text must settle for 250 ms, repeated
 * queries are dropped, and only the latest query's results reach the collector.
 */
package com.sc.feature_portfolio.timeline_transaction

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn

internal suspend inline fun initialiseTimelineSearchQuery(
    model: TimelineTransactionViewModel
) {
    // flowOn moves the debounce and the search work to the IO dispatcher, while collectLatest
    // still runs in the caller's context.
    model.searchQueryState.debounce(250L)
        .distinctUntilChanged()
        .flatMapLatest(searchFlatMapLatest(model))
        .flowOn(Dispatchers.IO)
        .collectLatest(searchResultCollector(model))
}
