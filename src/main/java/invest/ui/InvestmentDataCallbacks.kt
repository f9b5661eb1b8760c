/*
 * Receives a title and nullable wealth-needs and market-views entities, plus a call to clear them.
 */
package invest.ui

import com.sc.invest.domain.entities.MarketViewsEntity
import com.sc.invest.domain.entities.WealthNeedsEntity

interface InvestmentDataCallbacks {
    fun setTitle(title: String)
    fun setWealthNeeds(wealthNeeds: WealthNeedsEntity?)
    fun setMarketViews(marketViews: MarketViewsEntity?)
    fun clear()

}
