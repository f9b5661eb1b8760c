/*
 * Holdings screen states: loading, an error carrying a type and message, or success carrying the
 * portfolio entity.
 */
package holdings.offers

import com.sc.core_model.entities.PortfolioEntity
import com.sc.ui_components.offersBanner.model.HoldingsErrorType

sealed interface HoldingsUiState {
    object Loading : HoldingsUiState
    /**
     * Both fields have defaults, so a bare Error() takes the COMMON error type.
     */
    data class Error(val type: HoldingsErrorType = HoldingsErrorType.COMMON, val message: String = "") :
        HoldingsUiState
    data class Success(val data: PortfolioEntity) : HoldingsUiState
}
