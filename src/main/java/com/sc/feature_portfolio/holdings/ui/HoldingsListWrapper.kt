/*
 * Re-runs the holdings list by calling HoldingsList again with the exact arguments captured in its
 * fields, the shape Compose uses for functions it can invoke again. The constructor stores every
 * input of HoldingsList, and invoke forwards all of them unchanged.
 */
package com.sc.feature_portfolio.holdings.ui

import androidx.compose.runtime.Composable
import com.sc.core_model.entities.PortfolioEntity
import com.sc.core_model.entities.Product
import com.sc.core_model.entities.ProductSection
import com.sc.feature_portfolio.holdings.HoldingsBehavior
import com.sc.feature_portfolio.ui.model.InfoPopUpModel
import app.wealth.holdings.HoldingsState
import app.account.ui.AccountScreen

/**
 * Fields mirror the parameters of HoldingsList one to one, so a repeated call sees the same
 * arguments.
 */
internal class HoldingsListWrapper(
    private val investmentUiState: HoldingsState,
    private val data: PortfolioEntity,
    private val holdingsViewModel: HoldingsBehavior,
    private val wealthUIProvider: AccountScreen,
    private val onQuickActionClicked: (Int?, PortfolioBanner?, Product?, InfoPopUpModel?) -> Unit,
    private val onQuickActionTracked: ((Int?, PortfolioBanner?) -> Unit)?,
    private val onSelectItem: (Product) -> Unit,
    private val onPortfolioSelectorClicked: () -> Unit,
    private val onInfoClick: (InfoPopUpModel?) -> Unit,
    private val onDiscoverProductClick: (ProductSection?) -> Unit,
    private val navigationToInsuranceDetailsScreen: () -> Unit,
) {
    @Composable
    operator fun invoke() =
        HoldingsList(
            investmentUiState = investmentUiState,
            portfolio = data,
            holdingsViewModel = holdingsViewModel,
            wealthUIProvider = wealthUIProvider,
            onQuickActionClick = onQuickActionClicked,
            onQuickActionTracked = onQuickActionTracked,
            onSelectItem = onSelectItem,
            onPortfolioSelectorClicked = onPortfolioSelectorClicked,
            onInfoClick = onInfoClick,
            onDiscoverProductClick = onDiscoverProductClick,
            navigationToInsuranceDetailsScreen = navigationToInsuranceDetailsScreen,
        )
}
