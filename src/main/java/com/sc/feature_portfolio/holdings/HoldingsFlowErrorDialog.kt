/*
 * Reports a holdings flow failure as an error-dialog state on holdingsState, carrying the
 * exception message. Unlike HoldingsFlowErrorState, it leaves investmentsState unchanged and never
 * uses the collector.
 */
package com.sc.feature_portfolio.holdings

import com.sc.core_model.entities.PortfolioEntity
import com.sc.ui_components.offersBanner.model.HoldingsErrorType
import holdings.offers.HoldingsUiState
import kotlinx.coroutines.flow.FlowCollector

internal class HoldingsFlowErrorDialog(
    private val model: HoldingsBaseViewModel
) {

    suspend fun run(collector: FlowCollector<PortfolioEntity>, exception: Throwable) {
        model.holdingsState.value = HoldingsUiState.Error(
            type = HoldingsErrorType.SHOW_ERROR_DIALOG,
            message = exception.message.toString()
        )
    }
}
