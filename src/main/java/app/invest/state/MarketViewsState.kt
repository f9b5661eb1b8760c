/*
 * Market views loading states: loading, loaded with a response entity, or empty.
 */
package app.invest.state

import com.sc.invest.domain.entities.MarketViewsEntity

sealed class MarketViewsState {
  class Loading : MarketViewsState()
  class Success(val response: MarketViewsEntity) : MarketViewsState()
  object Empty : MarketViewsState()
}
