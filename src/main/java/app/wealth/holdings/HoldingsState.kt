/*
 * Represents a holdings load as Loading, Success carrying a PortfolioEntity, or Error, whose type
 * defaults to COMMON and whose message defaults to empty.
 */
package app.wealth.holdings

import com.sc.ui_components.offersBanner.model.HoldingsErrorType
import com.sc.core_model.entities.PortfolioEntity

sealed interface HoldingsState {
    object Loading : HoldingsState
    data class Success(val data: PortfolioEntity) : HoldingsState
    data class Error(
        val type: HoldingsErrorType = HoldingsErrorType.COMMON,
        val message: String = ""
    ) : HoldingsState
}
