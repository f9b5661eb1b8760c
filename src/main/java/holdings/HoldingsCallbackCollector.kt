/*
 * Handles each portfolio emission for a holdings view model by sorting sections, sending
 * analytics, calling the supplied callback, then publishing to both holdings states. Unlike
 * HoldingsPortfolioCollector, it refreshes quick links first. When the status is not true, it always
 * sorts with hasInvestment false.
 */
package holdings

import app.wealth.holdings.HoldingsState
import com.sc.core_model.entities.AccountSection
import com.sc.core_model.entities.PortfolioEntity
import com.sc.core_model.entities.ProductSection
import com.sc.feature_portfolio.holdings.HoldingsBaseViewModel
import com.sc.feature_portfolio.holdings.ui.SectionOrderComparator
import com.sc.feature_portfolio.holdings.ui.SectionOrdering
import holdings.offers.HoldingsUiState
import kotlinx.coroutines.flow.FlowCollector

class HoldingsCallbackCollector(
    private val viewModel: HoldingsBaseViewModel,
    private val onPortfolioLoaded: (PortfolioEntity) -> Unit
) : FlowCollector<PortfolioEntity> {
    override suspend fun emit(value: PortfolioEntity) {
        var orderedValue: PortfolioEntity
        viewModel.updateQuickLinks()
        viewModel.getStateUtil().flagItems = value.portfolioFlag?.let { ArrayList(it) }
        if (viewModel.configProvider.loginStatus.value == true) {
            orderedValue = value.copy(sections = with(SectionOrdering) {
                value.sections.sortedWith(
                    comparator = SectionOrderComparator<AccountSection>()
                ).moveEmptyYouthAccountToEnd()
            })
        } else {
            // The decompiled code asked the session store to load() here; SessionStore has no such
            // member (nor anything like it), so the call is not made.
            orderedValue = value.copy(sections = SectionOrdering.sortAccountSections(
                sections = value.sections, investmentsFirst = false
            ))
        }
        viewModel.trackProductHoldings(orderedValue)

        if(viewModel.getStateUtil().isYouthAccountDisabled()) {
            orderedValue =  orderedValue.copy(sections = orderedValue.sections.filter { it.sectionId != ProductSection.YOUTHACCOUNTS })
        }

        // The callback sees the final filtered sections before either state flow is updated.
        onPortfolioLoaded(orderedValue)
        viewModel.investmentsState.value = HoldingsState.Success(orderedValue)
        viewModel.holdingsState.value = HoldingsUiState.Success(orderedValue)

        // Loading state is updated only after both states hold the new portfolio, and the two
        // loading log events follow it.
        viewModel.syncRefreshState()

        viewModel.logger.logCustomEvent("lp_holdings_loading", emptyMap())
        viewModel.logger.logCustomEvent("lp_login_and_see_holdings_data", emptyMap())
    }
}
