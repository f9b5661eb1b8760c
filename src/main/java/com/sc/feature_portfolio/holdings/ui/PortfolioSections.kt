/*
 * The portfolio part of the holdings list: the wealth toolbar (total assets and the portfolio
 * selector), then one expandable AccountSection per portfolio section in portfolio order, with a
 * divider between sections. Expansion is kept in the view model, product taps go to onSelectItem,
 * and quick actions are tracked before they are handed on, with no info model.
 */
package com.sc.feature_portfolio.holdings.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import app.account.ui.AccountScreen
import app.wealth.holdings.HoldingsState
import com.sc.core_model.entities.PortfolioEntity
import com.sc.core_model.entities.Product
import com.sc.core_model.entities.ProductSection
import com.sc.feature_portfolio.holdings.HoldingsBehavior
import com.sc.feature_portfolio.ui.model.InfoPopUpModel

/**
 * Each section's expanded state is rebuilt from holdingsViewModel.sectionExpandedStates on every
 * composition (false when the map has no entry), so the toggle writes the new value back there.
 * onInfoClick is not reached from these rows: none of them carries an info model.
 */
@Composable
fun PortfolioSections(
    portfolio: PortfolioEntity,
    investmentUiState: HoldingsState,
    holdingsViewModel: HoldingsBehavior,
    wealthUIProvider: AccountScreen,
    onSelectItem: (Product) -> Unit,
    onPortfolioSelectorClicked: () -> Unit,
    onInfoClick: (InfoPopUpModel?) -> Unit,
    onDiscoverProductClick: (ProductSection?) -> Unit,
    onQuickActionClick: (Int?, PortfolioBanner?, Product?, InfoPopUpModel?) -> Unit,
    onQuickActionTracked: ((Int?, PortfolioBanner?) -> Unit)? = null,
) {
    wealthUIProvider.Toolbar(investmentUiState, onPortfolioSelectorClicked)
    portfolio.sections.forEachIndexed { index, section ->
        if (index > 0) {
            SectionDivider()
        }
        val sectionId = section.sectionId
        val expandedState = mutableStateOf(sectionId?.let { holdingsViewModel.sectionExpandedStates[it] } ?: false)
        AccountSection(
            accountSection = section,
            isExpendedState = expandedState,
            isShowNoteItemUnderProduct = false,
            ellipsizeDisplayName = { value, masked -> holdingsViewModel.getDisplayName(value, masked) },
            onProductItemClicked = onSelectItem,
            onQuickActionClicked = { position, _, item, product, _, _, _ ->
                onQuickActionTracked?.invoke(position, item)
                onQuickActionClick(position, item, product, null)
            },
            onDiscoverProductClick = onDiscoverProductClick,
            onFeedBack = { item, type -> holdingsViewModel.trackOutcome(item, type) },
            privacyMode = holdingsViewModel.isAlternateTheme.value,
            onArrowClick = {
                expandedState.value = !expandedState.value
                sectionId?.let { holdingsViewModel.updateSectionState(it, expandedState.value) }
            },
        )
    }
}
