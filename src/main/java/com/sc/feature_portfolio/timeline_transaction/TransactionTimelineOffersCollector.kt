/*
 * Emits a loading state and then the customer's offers into a flow, which serves as the offers
 * side of the card transaction timeline.
 */
package com.sc.feature_portfolio.timeline_transaction

import com.sc.core_model.entities.OffersEntity
import eqwhbtf.an_2
import kotlinx.coroutines.flow.FlowCollector
import app.network.response.ApiResult

internal class TransactionTimelineOffersCollector(
    private val viewModel: TimelineTransactionViewModel,
) {
    suspend fun run(collector: FlowCollector<ApiResult<OffersEntity>>) {
        collector.emit(ApiResult.LoadingResult)
        val customerOffersUseCase = viewModel.customerOffersUseCase
        val result = customerOffersUseCase.offersRepository.fetchOffers(
            an_2.a(11104),
            customerOffersUseCase.customerIdProvider.requestToken().takeIf { it.isNotEmpty() },
            true,
        )
        // Non-success results emit nothing further, so collectors see only the loading value.
        if (result is ApiResult.SuccessResult) {
            collector.emit(result)
        }
    }
}
