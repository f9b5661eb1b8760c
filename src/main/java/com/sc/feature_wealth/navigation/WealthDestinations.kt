/*
 * The six wealth destinations the holdings provider registers (observeScreenState), in its order:
 * the investment product overview, the insurance cards, the insurance notes, the asset-class
 * allocation, the currency details and the portfolio selection. Each reads its arguments from the
 * back-stack entry under the keys the compiled destinations (WealthGraph1-6) read, draws its screen
 * and pops the stack on back; an argument missing draws nothing.
 */
package com.sc.feature_wealth.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import app.nav.NavigationHost
import com.google.gson.Gson
import com.sc.core_model.entities.AssetClassesEntity
import com.sc.core_model.entities.InvestmentEntity
import com.sc.feature_wealth.ui.insurance.insurance_details.InsuranceCardsSection
import com.sc.feature_wealth.ui.insurance.insurance_details.InsuranceNotesScreen
import com.sc.feature_wealth.ui.investment.PortfolioSelectionScreen
import com.sc.feature_wealth.ui.investment.investment_L2.allocation.AllocationDetailsScreen
import com.sc.feature_wealth.ui.investment.investment_L2.currency.CurrencyDetailsScreen
import com.sc.feature_wealth.ui.investment.investment_L2.overview.OverviewDetailScreen
import com.sc.feature_wealth.ui.viewmodel.WealthViewModel
import com.sc.ui_utils.BaseNavigation
import crypto.StringLookup
import eqwhbtf.an_2
import insurance.InsuranceElementState
import org.koin.androidx.compose.koinViewModel

/** The overview of one investment product (portfolio id and name, ISA and trading flags, the product). */
@Composable
internal fun WealthTabScreen(navHost: NavigationHost, navBackStackEntry: NavBackStackEntry) {
    val arguments = navBackStackEntry.arguments ?: return
    val fallback = StringLookup.lookup(15874)
    val investmentEntity = arguments.getString(StringLookup.lookup(15878))?.let {
        runCatching { Gson().fromJson(it, InvestmentEntity::class.java) }.getOrNull()
    } ?: return
    OverviewDetailScreen(
        portfolioId = arguments.getString(StringLookup.lookup(15873)) ?: fallback,
        portfolioName = arguments.getString(StringLookup.lookup(15875)) ?: fallback,
        hasISAAccount = (arguments.getString(StringLookup.lookup(15876)) ?: fallback).toBoolean(),
        hasTradingAccount = (arguments.getString(StringLookup.lookup(15877)) ?: fallback).toBoolean(),
        investmentEntity = investmentEntity,
        onBackButtonPressed = { navHost.popBackStack() },
    )
}

/**
 * The insurance policy cards over the wealth view model's policies, each page loading its policy's
 * details into the Koin InsuranceDetailsViewModel; the notes link opens the notes destination.
 */
@Composable
internal fun GhostTileScreen(navHost: NavigationHost, viewModel: WealthViewModel, navBackStackEntry: NavBackStackEntry) {
    val insuranceElementState = remember { InsuranceElementState(viewModel) }
    InsuranceCardsSection(
        insuranceDetailsViewModel = koinViewModel(),
        wealthViewModel = viewModel,
        insuranceDetailsElementState = insuranceElementState,
        onBackButtonClick = { navHost.popBackStack() },
        goToInsuranceDetailsNotesScreen = {
            BaseNavigation.navigateSingleTopTo(an_2.a(5094), navHost.navHostController)
        },
    )
}

/** The insurance notes. */
@Composable
internal fun PortfolioScreen(navHost: NavigationHost, navBackStackEntry: NavBackStackEntry) {
    InsuranceNotesScreen(onBackButtonClick = { navHost.popBackStack() })
}

/** The allocation of one asset class of a portfolio. */
@Composable
internal fun WpiInsuranceScreen(navHost: NavigationHost, navBackStackEntry: NavBackStackEntry) {
    val portfolioId = navBackStackEntry.arguments?.getString(StringLookup.lookup(15826)) ?: return
    val assetClassesEntity = navBackStackEntry.arguments?.getString(StringLookup.lookup(15827))?.let {
        Gson().fromJson(it, AssetClassesEntity::class.java)
    } ?: return
    AllocationDetailsScreen(
        portfolioId = portfolioId,
        assetClassesEntity = assetClassesEntity,
        onBackPressed = { navHost.popBackStack() },
    )
}

/** The holdings of a portfolio in one currency. */
@Composable
internal fun WpiMPFScreen(navHost: NavigationHost, navBackStackEntry: NavBackStackEntry) {
    val portfolioId = navBackStackEntry.arguments?.getString(StringLookup.lookup(15798)) ?: return
    val currencyCode = navBackStackEntry.arguments?.getString(StringLookup.lookup(15799)) ?: return
    CurrencyDetailsScreen(
        portfolioId = portfolioId,
        currencyCode = currencyCode,
        onBackButtonPressed = { navHost.popBackStack() },
    )
}

/** The portfolio selection; closing it pops back and, with a setter, passes false to it. */
@Composable
internal fun StrengthReportScreen(
    navHost: NavigationHost,
    viewModel: WealthViewModel,
    navBackStackEntry: NavBackStackEntry,
    onNavigate: ((Boolean) -> Unit)?,
) {
    PortfolioSelectionScreen(
        wealthViewModel = viewModel,
        onCloseClick = {
            navHost.popBackStack()
            onNavigate?.invoke(false)
        },
    )
}
