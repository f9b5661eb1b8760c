/*
 * Turns a timeline API result into screen state on TimelineTransactionViewModel. On success it
 * replaces the local store's transactions and maps them to timeline entries. It then runs those
 * entries through the view model's insight transformation and attaches matching offers by
 * transaction key. Finally it restarts the search-query observer and publishes the list only when
 * no search query is active. Loading and error results only set insightsState, and a
 * BadRequestException whose code matches a looked-up value gets its own state.
 */
package com.sc.feature_portfolio.timeline_transaction

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.sc.core_model.entities.OfferEntity
import com.sc.core_model.entities.ProductType
import com.sc.core_model.entities.timeline.model.TimeLineWithInsightEntity
import com.sc.core_network.exception.BadRequestException
import com.sc.feature_timeline.ui.model.TransactionItem
import crypto.StringLookup
import keys.TransactionKeys
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import app.network.response.ApiResult
import timeline.TimelineEntry
import app.transactions.state.TransactionsSuccess
import app.ui.state.ScreenState

/**
 * productType is both stored into the local store and passed to the insight transformation on
 * every success.
 */
class FetchTransactionsResultHandler(
    private val viewModel: TimelineTransactionViewModel,
    private val scope: CoroutineScope,
    private val productType: ProductType
) {
    /**
     * As an operator, callers can invoke the handler directly with a result.
     */
    suspend operator fun invoke(result: ApiResult<TimeLineWithInsightEntity>) {
        when (result) {
            is ApiResult.SuccessResult -> {
                // Null data or an empty transaction list returns before the local store is
                // touched, so previously cached transactions stay as they were.
                if (result.data?.transactions.isNullOrEmpty()) {
                    viewModel.insightsState.value = ScreenState.LoadingState
                    return
                }
                val timelineEntity = result.data ?: return
                // Clearing before addAll replaces the cached list rather than appending, so
                // repeated successes never duplicate entries.
                viewModel.cacheManager.timelineLocalStore.transactions.apply {
                    clear()
                    addAll(timelineEntity.transactions)
                }.also {
                    viewModel.cacheManager.timelineLocalStore.run {
                        currentFilter = TransactionsSuccess(timelineEntity.transactions)
                    }
                    viewModel.cacheManager.timelineLocalStore.run {
                        productType = this@FetchTransactionsResultHandler.productType
                    }
                }

                val transactionEntries =
                    timelineEntity.transactions.map(viewModel.insightMapper::toTimelineEntry)
                // Builds static PagingData from the whole in-memory list, so no further pages are
                // ever loaded.
                val transactions = PagingData.from(transactionEntries)

                val transactionsFlow = flowOf(transactions)

                // Only the first emission of the transformed flow is taken, and an empty flow
                // falls back to empty PagingData. It is a var because the offer step may rebuild
                // it.
                var transactionsList: PagingData<TimelineEntry> =
                    viewModel.transformTransactionsWithInsights(transactionsFlow, productType)
                        .cachedIn(viewModel.viewModelScope)
                        .firstOrNull()
                        ?: PagingData.from(emptyList<TimelineEntry>())

                // Skipped when offers are null or empty. In associateBy the last offer wins for a
                // duplicate key, and offers without a transaction all share the null key.
                viewModel.offers?.offers?.takeIf(List<OfferEntity>::isNotEmpty)?.let { list ->
                    // Offers keyed by the transaction they belong to
                    val offerTransactions = list.map(viewModel.insightMapper::toTransactionOffer)
                        .associateBy { offer ->
                            offer.transaction?.let { TransactionKeys.ofTransaction(it) }
                        }
                    // PagingData.map is lazy and runs as pages are collected. Every item is passed
                    // through, and a matching TransactionItem is mutated in place rather than
                    // copied.
                    transactionsList = transactionsList.map { item ->
                        if (item is TransactionItem) {
                            offerTransactions[TransactionKeys.ofKey(item.key)]?.let {
                                item.updateOffer(it)
                                // The flag is true only when the item's key is already in
                                // seenTransactionIds.
                                item.hasClickedOffer.set(
                                    viewModel.seenTransactionIds
                                        .contains(TransactionKeys.ofKey(item.key))
                                )
                            }
                        }
                        item
                    }
                }

                // Cancelling the previous job first keeps a single observeSearchQuery collector
                // running across repeated successes.
                viewModel.queryJob?.cancel()
                viewModel.queryJob = null
                viewModel.queryJob = viewModel.viewModelScope.launch {
                    viewModel.observeSearchQuery()
                }

                // With a non-empty query, the newly built list is not published here, and
                // transactionsState keeps its current value.
                if (viewModel.searchQueryState.value.isEmpty()) {
                    viewModel.transactionsState.value = transactionsList
                    viewModel.insightsState.value = ScreenState.RetryState
                }
            }

            is ApiResult.LoadingResult -> {
                viewModel.insightsState.value = ScreenState.ContentState
            }

            is ApiResult.ErrorResult -> {
                when (result.exception) {
                    is BadRequestException -> {
                        // The exception's code is compared for equality with a value obtained from
                        // StringLookup.
                        if ((result.exception as? BadRequestException)?.code == StringLookup.get(16019)) {
                            viewModel.insightsState.value = ScreenState.SuccessState
                        } else {
                            viewModel.insightsState.value = ScreenState.ErrorState
                        }
                    }

                    else -> viewModel.insightsState.value = ScreenState.ErrorState
                }
            }
        }
    }
}
