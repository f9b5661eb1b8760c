/*
 * The investment card's sub-tabs: the tabs given, or with null the card's three tabs (overview, by
 * allocation, by currency) in that order.
 */
package tabs

import com.sc.feature_wealth.ui.investment.investment_tabs.InvestmentSubTabs

class InvestmentTabsConfig(tabs: List<InvestmentSubTabs>?) {
    val tabs: List<InvestmentSubTabs> =
        tabs ?: listOf(InvestmentSubTabs.OVERVIEW, InvestmentSubTabs.BY_ALLOCATION, InvestmentSubTabs.BY_CURRENCY)
}
