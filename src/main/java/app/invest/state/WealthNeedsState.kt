/*
 * Wealth needs loading states: loading, loaded with a response entity, or empty.
 */
package app.invest.state

import com.sc.invest.domain.entities.WealthNeedsEntity

sealed class WealthNeedsState {
  class Loading : WealthNeedsState()
  class Success(val response: WealthNeedsEntity) : WealthNeedsState()
  object Empty : WealthNeedsState()
}
