/*
 * A process-wide singleton that receives investment page data through callback setters and keeps
 * only the latest values in private fields.
 */
package app.filter.ui

import com.sc.invest.domain.entities.MarketViewsEntity
import com.sc.invest.domain.entities.WealthNeedsEntity
import invest.ui.InvestmentDataCallbacks

/**
 * Process-wide holder of the investment page state.
 */
object WealthStateHolder : InvestmentDataCallbacks {

    var wealthNeeds: WealthNeedsEntity? = null
        private set
    var marketViews: MarketViewsEntity? = null
        private set
    var segmentChosen: Boolean = false
        private set
    var segmentCode: String = ""
        private set
    /**
     * Each nullable setter replaces the previous value, so passing null drops it.
     */
    override fun setMarketViews(marketViews: MarketViewsEntity?) {
        this.marketViews = marketViews
    }

    override fun setTitle(segmentCode: String) {
        this.segmentCode = segmentCode
    }

    /**
     * Only sets segmentChosen to true; the stored needs, views and segment code keep their values.
     */
    override fun clear() {
        segmentChosen = true
    }

    override fun setWealthNeeds(wealthNeeds: WealthNeedsEntity?) {
        this.wealthNeeds = wealthNeeds
    }

}
