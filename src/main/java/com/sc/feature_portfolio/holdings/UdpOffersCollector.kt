/*
 * Emits the holdings default offers from the offers use case as one flow value, with no timeout or
 * error handling around the call.
 */
package com.sc.feature_portfolio.holdings

import com.sc.core_model.entities.OffersEntity
import kotlinx.coroutines.flow.FlowCollector

internal class UdpOffersCollector(
    private val viewModel: HoldingsBaseViewModel,
) {
    suspend operator fun FlowCollector<OffersEntity>.invoke() {
        val holdingsDefaultOffer = viewModel.getOffersUseCase().getHoldingDefaultOffersFromUDP()
        emit(holdingsDefaultOffer)
    }
}
