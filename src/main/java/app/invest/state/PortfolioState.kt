/*
 * Screen states for the portfolio list: idle, loaded article data, or failure.
 */
package app.invest.state

import app.filter.ui.FilterArticleListUiData

sealed class PortfolioState {
  object Idle : PortfolioState()
  class Ready(val data: FilterArticleListUiData) : PortfolioState()
  class Failed(val message: String?) : PortfolioState()
}
