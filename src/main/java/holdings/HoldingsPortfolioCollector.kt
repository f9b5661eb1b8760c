/*
 * Receives each portfolio emission for a holdings view model, orders its sections, reports
 * analytics and publishes the result to UI state. When the config status is true, sections are
 * sorted by SectionOrderComparator and empty youth accounts move last. Otherwise SectionOrdering
 * sorts them using the HasInvestment flag. Youth sections are dropped only after analytics run.
 */
package holdings

import app.wealth.holdings.HoldingsState
import com.sc.core_model.entities.AccountSection
import com.sc.core_model.entities.PortfolioEntity
import com.sc.core_model.entities.PortfolioFlagItem
import com.sc.core_model.entities.ProductSection
import com.sc.feature_portfolio.holdings.HoldingsBaseViewModel
import com.sc.feature_portfolio.holdings.ui.SectionOrderComparator
import com.sc.feature_portfolio.holdings.ui.SectionOrdering
import holdings.offers.HoldingsUiState
import kotlinx.coroutines.flow.FlowCollector

class HoldingsPortfolioCollector(
    private val viewModel: HoldingsBaseViewModel
) : FlowCollector<PortfolioEntity> {

    override suspend fun emit(value: PortfolioEntity) {
        var orderedValue: PortfolioEntity
        viewModel.getStateUtil().flagItems = value.portfolioFlag?.let { ArrayList(it) }
        // A null status is not true and takes the flag-based branch.
        if (viewModel.configProvider.loginStatus.value == true) {
            orderedValue = value.copy(sections = with(SectionOrdering) {
                value.sections.sortedWith(
                    comparator = SectionOrderComparator<AccountSection>()
                ).moveEmptyYouthAccountToEnd()
            })
        } else {
            // A null flag list, a missing HasInvestment entry or a null value all resolve to
            // false.
            val hasInvestment = value.portfolioFlag?.firstOrNull { it?.key == PortfolioFlagItem.HasInvestment.key }?.value ?: false
            orderedValue = if (hasInvestment) {
                value.copy(
                    sections = SectionOrdering.sortAccountSections(
                    sections = value.sections, investmentsFirst = true
                )
                )
            } else {
                value.copy(
                    sections = SectionOrdering.sortAccountSections(
                    sections = value.sections, investmentsFirst = false
                )
                )
            }
        }
        // Analytics get the sections before the youth filter below, so a hidden youth section is
        // still reported.
        viewModel.trackProductHoldings(orderedValue)

        if(viewModel.getStateUtil().isYouthAccountDisabled()) {
            orderedValue =  orderedValue.copy(sections = orderedValue.sections.filter { it.sectionId != ProductSection.YOUTHACCOUNTS })
        }
        // investmentsState changes only while a user refresh is pending; holdingsState below
        // always does.
        if (viewModel.shouldRefresh()) {
            viewModel.investmentsState.value = HoldingsState.Success(orderedValue)
        }
        viewModel.holdingsState.value = HoldingsUiState.Success(orderedValue)
        if (viewModel.shouldShowOffers) {
            viewModel.updateQuickLinks()
        }
    }

}
