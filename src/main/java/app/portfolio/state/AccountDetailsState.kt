/*
 * Account details screen state: Idle until a portfolio entity arrives as Success.
 */
package app.portfolio.state

import com.sc.core_model.entities.PortfolioEntity

sealed class AccountDetailsState {
    object Idle : AccountDetailsState()
    data class Success(val portfolio: PortfolioEntity) : AccountDetailsState()
}
