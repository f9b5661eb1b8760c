/*
 * Clears cached items and any running search, then streams transactions for the given product
 * type, pairs each update with offers, and hands each pair to the view model for display. Card
 * products get offers from TransactionTimelineOffersCollector. Other products pair every update
 * with an empty success.
 */
package com.sc.feature_portfolio.timeline_transaction

import com.sc.core_model.entities.OffersEntity
import com.sc.core_model.entities.ProductType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import app.network.response.ApiResult
import app.ui.state.ScreenState

internal class FetchTransactionsFromNetworkCoroutine(
    private val viewModel: TimelineTransactionViewModel,
    private val productType: ProductType,
) {
    suspend fun run(scope: CoroutineScope) {
        viewModel.insightsState.value = ScreenState.ContentState
        viewModel.cacheManager.binderSdk.cachedItems.clear()
        // Cancelling and clearing queryJob stops a running search before the new transaction
        // stream starts.
        viewModel.queryJob?.cancel()
        viewModel.queryJob = null
        fetchInsights()
        viewModel.insightsState.value = ScreenState.ContentState

        viewModel.transactionRepository.homeTimelineRepository
            .getTimelineTransactionsList(
                productType,
                viewModel.observeEvents().currentValue() ?: false
            )
            .combine(
                if (viewModel.productType == ProductType.CARD) {
                    flow { TransactionTimelineOffersCollector(viewModel).run(this) }
                } else {
                    flowOf(ApiResult.SuccessResult(null, null))
                }.filter { offersState ->
                    offersState !is ApiResult.LoadingResult
                }
            ) { transactionsState, offersState ->
                transactionsState to offersState
            }
            .collectLatest { (transactionsState, offersState) ->
                @Suppress("UNCHECKED_CAST")
                viewModel.offers = (offersState as? ApiResult.SuccessResult<OffersEntity>)?.data
                viewModel.showTransactions(scope, productType, transactionsState)
            }
    }

    private suspend fun fetchInsights() {
    }
}
