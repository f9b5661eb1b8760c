/*
 * Handles a failed holdings flow in two steps. It sets holdingsState to an error that asks for an
 * error dialog, with the exception message, where a null message becomes the text "null". It then
 * sets investmentsState to HoldingsState.Error(COMMON). The collector is not used.
 */
package com.sc.feature_portfolio.holdings

import com.sc.core_model.entities.PortfolioEntity
import com.sc.ui_components.offersBanner.model.HoldingsErrorType
import holdings.offers.HoldingsUiState
import kotlinx.coroutines.flow.FlowCollector
import app.wealth.holdings.HoldingsState

internal class HoldingsFlowErrorState(
    private val model: HoldingsBaseViewModel,
) {

    suspend fun run(collector: FlowCollector<PortfolioEntity>, exception: Throwable) {
        model.holdingsState.value = HoldingsUiState.Error(
            type = HoldingsErrorType.SHOW_ERROR_DIALOG,
            message = exception.message.toString()
        )
        model.investmentsState.value = HoldingsState.Error(HoldingsErrorType.COMMON)

    }
}
