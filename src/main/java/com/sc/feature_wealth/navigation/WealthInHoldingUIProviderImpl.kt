/*
 * Supplies the wealth screens' Compose content and navigation to an account screen host by
 * implementing AccountScreen on top of a single WealthViewModel. Most composables branch on a
 * HoldingsState. Loading shows shimmers. Success first hands the holdings data to the view model,
 * then draws sections from view model state. Error and other states draw nothing or an empty row.
 * observeScreenState registers the wealth destinations and stores the NavigationHost that
 * PortfolioSection's click handlers navigate through, so it must run before those handlers fire.
 * refresh and showInsurances push resets and insurance results into the view model, which the
 * section composables then read.
 */
package com.sc.feature_wealth.navigation

import android.annotation.SuppressLint
import android.net.Uri
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.sc.connectivity.router.enums.WealthRoutes
import com.sc.core_model.entities.AccountEntity
import com.sc.core_model.entities.AccountSection
import com.sc.core_model.entities.InsurancesEntity
import com.sc.core_model.entities.InvestmentAccountSection
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.PolicyDetailEntity
import com.sc.core_model.entities.PortfolioEntity
import com.sc.core_model.entities.PortfolioFlagItem
import com.sc.core_model.entities.Product
import com.sc.core_model.entities.ProductAccountSection
import com.sc.core_model.entities.ProductSection
import com.sc.core_model.entities.QuickLinkEntity
import com.sc.feature_wealth.ui.insurance.items.InsuranceGhostItem
import com.sc.feature_wealth.ui.insurance.items.PortfolioBancaTile
import com.sc.feature_wealth.ui.investment.InvestmentAccountSection
import com.sc.feature_wealth.ui.investment.cip.CipSection
import com.sc.feature_wealth.ui.investment.investment_tabs.InvestmentSubTabs
import com.sc.feature_wealth.ui.investment.items.InvestmentAndDepositSectionShimmer
import com.sc.feature_wealth.ui.investment.items.InvestmentAndDepositSectionShimmerSmall
import com.sc.feature_wealth.ui.investment.items.InvestmentSectionShimmer
import com.sc.feature_wealth.ui.investments_and_deposits.InvestmentsAndDeposits
import com.sc.feature_wealth.ui.investments_and_deposits.TotalAssetsView
import com.sc.feature_wealth.ui.productDetails.MPFProductDetailsScreen
import com.sc.feature_wealth.ui.section.InsuranceSection
import com.sc.feature_wealth.ui.section.InvestmentSection
import com.sc.feature_wealth.ui.section.MPFSection
import com.sc.feature_wealth.ui.viewmodel.WealthViewModel
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.core_config.LocalStringProvider
import com.sc.ui_components.ghostTile.GhostTileImage
import com.sc.ui_components.ghostTile.GhostTileNitro7
import com.sc.ui_utils.extensions.animationComposable
import com.sc.ui_utils.extensions.testTagAndContentDescription
import com.sc.ui_utils.BaseNavigation
import eqwhbtf.an_2
import app.wealth.holdings.HoldingsState
import app.nav.NavigationHost
import app.network.response.ApiResult
import app.network.response.Outcome
import app.i18n.translate
import translation.translateForAnalytics
import app.account.ui.AccountScreen
import unnamed.OperationAnalyticsID

/**
 * Every method reads from or writes to the one viewModel passed in, so all sections built by an
 * instance share its portfolio selection, investment data and policy state.
 */
class WealthInHoldingUIProviderImpl(private val viewModel: WealthViewModel): AccountScreen {

    /**
     * Set only by observeScreenState and read by PortfolioSection's route callbacks; reading it
     * before that call throws UninitializedPropertyAccessException.
     */
    private lateinit var navHolder: NavigationHost

    /**
     * Passes every argument unchanged to MPFSection, so expansion state and the header lambda stay
     * owned by the caller.
     */
    @Composable
    override fun ProductAccountItem(
        mpfSection: ProductAccountSection,
        ellipsizeDisplayName: (String, String) -> String,
        onProductItemClicked: (Product) -> Unit,
        isExpandedState: MutableState<Boolean>,
        privacyMode: Boolean,
        @SuppressLint("ComposableLambdaParameterPosition")
        header: @Composable (isExpended: Boolean, isBalanceVisible: Boolean) -> Unit,
        onArrowClick: () -> Unit
    ) {
      MPFSection(
          mpfSection = mpfSection,
          ellipsizeDisplayName = ellipsizeDisplayName,
          onProductItemClicked = onProductItemClicked,
          isExpandedState = isExpandedState,
          privacyMode = privacyMode,
          header = header,
          onArrowClick = onArrowClick)
    }

    /**
     * Draws the total-assets header for the current holdings state; a non-null maintenanceData
     * overrides every state.
     */
    @Composable
    override fun AccountHeader(
        modifier: Modifier,
        investmentUiState: HoldingsState,
        privacyMode: Boolean
    ) {
        // During maintenance an empty Row carrying the caller's modifier is emitted rather than
        // nothing, unlike Toolbar, which returns without drawing.
        if (viewModel.maintenanceData != null) {
            Row(modifier = modifier) {}
        } else {
            when (investmentUiState) {
                is HoldingsState.Loading -> {
                    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
                        InvestmentAndDepositSectionShimmerSmall()
                    }
                }

                is HoldingsState.Success -> {
                    // Uses the same order as PortfolioSection: the loaded data is stored and the
                    // asset bar visibility updated before findTotalAssets is read for the view.
                    viewModel.setPortfolio(investmentUiState.data)
                    viewModel.updateAssetBarVisibility()
                    val totalAssets = viewModel.findTotalAssets()
                    // Tapping the total only sends the tooltip analytics page; no navigation
                    // happens here.
                    TotalAssetsView(
                        modifier = modifier,
                        totalAssetsEntity = totalAssets,
                        privacyMode = privacyMode,
                        onTipBtnClick = {
                            viewModel.getAnalytics().sendPage(OperationAnalyticsID.TotalAssetsTooltipCTA.value)
                        }
                    )
                }

                is HoldingsState.Error -> {
                    // An error leaves an empty Row with the caller's modifier in place of the
                    // header.
                    Row(modifier = modifier) {}
                }
                else -> {

                }
            }
        }

    }

    /**
     * Draws the investments and deposits toolbar; it shows nothing during maintenance, on Error,
     * or for any other state.
     */
    @Composable
    override fun Toolbar(
        investmentUiState: HoldingsState,
        onPortfolioSelectorClick: () -> Unit,

        ) {
        if (viewModel.maintenanceData != null) {
            return
        }
            when (investmentUiState) {
                is HoldingsState.Loading -> {
                    InvestmentAndDepositSectionShimmer()
                }

                is HoldingsState.Success -> {
                    // On Success the whole view model is passed, so the toolbar reads its data
                    // from the view model rather than from investmentUiState.
                    InvestmentsAndDeposits(
                        wealthViewModel = viewModel,
                        onPortfolioSelectorClick = onPortfolioSelectorClick
                    )
                }

                is HoldingsState.Error -> {

                }

                else -> {

                }
            }

        }

    /**
     * Draws one investment account section from the caller's AccountSection together with the view
     * model's current investment data.
     */
    @Composable
    override fun AccountSectionContent(
        modifier: Modifier,
        wealthUIProvider: AccountScreen,
        accountSection: AccountSection,
        icon: ProtonIcons,
        isExpendedState: MutableState<Boolean>,
        onProductItemClicked: (Product) -> Unit,
        onQuickActionClicked: (String, String, Product?, Boolean, Any?, HashMap<String, String>) -> Unit,
        onArrowClick: () -> Unit,
        header: @Composable (isExpended: Boolean, isUpdating: Boolean) -> Unit,
        quickActionsSection: @Composable (quickLinks: List<QuickLinkEntity>) -> Unit,
        depositSectionError: @Composable (title: String) -> Unit,
        investmentItemContent: @Composable (modifier: Modifier, leftIndicatorImageUrl: String, title: String, subTitle: String, currentValue: String, currentValueTitle: String) -> Unit,
    ) {
        // The test tag and content description come from the section id's name, or from
        // an_2.a(5066) when sectionId is null; collectAsState recomposes this section whenever
        // investmentData emits.
        InvestmentAccountSection(modifier = modifier.testTagAndContentDescription(accountSection.sectionId?.name ?: an_2.a(5066)),
            model = viewModel,
            section = accountSection,
            icons = ProtonIcons.ProductInvest,
            isExpendedState = isExpendedState,
            onProductItemClicked = onProductItemClicked,
            onQuickActionClicked = onQuickActionClicked,
            onArrowClick = onArrowClick,
            cipUnionResponse = viewModel.cipResponse.collectAsState().value,
            investmentItemContent = investmentItemContent,
            header = header,
            quickActionsSection = quickActionsSection,
            depositSectionError = depositSectionError)
    }

    /**
     * Delegates to MPFProductDetailsScreen, passing a null product or null details through as they
     * are.
     */
    @Composable
    override fun ProductDetail(
        selectedAccount: Product?,
        productDetails: ApiResult<AccountEntity>?,
        onLoadDetail: () -> Unit
    ) {
        MPFProductDetailsScreen(
            selectedAccount = selectedAccount,
            productDetails = productDetails,
            onLoadDetail = onLoadDetail
        )
    }

    /**
     * Registers six wealth destinations on the caller's graph with animationComposable, all
     * sharing one NavigationHost built around navHost.
     */
    override fun observeScreenState(navGraphBuilder: NavGraphBuilder, navHost: NavHostController, onLoading: ((Boolean) -> Unit)?) {
        val holder = NavigationHost(navHost)
        // The same holder is kept for PortfolioSection's route callbacks, so calling this again
        // replaces the controller those callbacks navigate with.
        navHolder = holder
        navGraphBuilder.animationComposable(
            an_2.a(5092),
        ) { navBackStackEntry ->
            WealthTabScreen(navHost = holder, navBackStackEntry = navBackStackEntry)
        }

        navGraphBuilder.animationComposable(
            an_2.a(5093),
        ) { navBackStackEntry ->
            GhostTileScreen(navHost = holder, viewModel = viewModel, navBackStackEntry = navBackStackEntry)
        }

        navGraphBuilder.animationComposable(
            an_2.a(5094),
        ) { backStackEntry ->
            PortfolioScreen(
                navHost = holder,
                navBackStackEntry = backStackEntry
            )
        }

        navGraphBuilder.animationComposable(
            an_2.a(5095),
        ) { backStackEntry ->
            WpiInsuranceScreen(
                navHost = holder,
                navBackStackEntry = backStackEntry
            )
        }

        navGraphBuilder.animationComposable(
            an_2.a(5096),
        ) { backStackEntry ->
            WpiMPFScreen(
                navHost = holder,
                navBackStackEntry = backStackEntry
            )
        }
        // Only the strength report destination receives onLoading, passed as its onNavigate; the
        // other screens get no loading callback.
        navGraphBuilder.animationComposable(
            an_2.a(5097)
        ) { navBackStackEntry ->
            StrengthReportScreen(navHost = holder, viewModel = viewModel, navBackStackEntry = navBackStackEntry, onNavigate = onLoading)
        }
    }

    /**
     * Delegates to PortfolioBancaTile with the title, subtitle and both click handlers unchanged.
     */
    @Composable
    override fun ActionRow(
        modifier: Modifier,
        title: String,
        subTitle: String,
        onClick: () -> Unit,
        onArrowClick: () -> Unit,
    ) {

        PortfolioBancaTile(modifier = modifier,
            title = title,
            subTitle = subTitle,
            onClick = onClick,
            onArrowClick = onArrowClick
        )
    }

    /**
     * Draws the investment portfolio area for the current holdings state. For each
     * InvestmentAccountSection it chooses between the full InvestmentSection and the caller's
     * content fallback.
     */
    @Composable
    override fun PortfolioSection(
        sectionName: String,
        portfolioData: PortfolioEntity,
        isDisplayWealthInvestmentTab: Boolean,
        isDisplayStrengthView: Boolean,
        isMyWealthView: Boolean,
        investmentUiState: HoldingsState,
        isExpendedState: MutableState<Boolean>,
        privacyMode: Boolean,
        onPortfolioSelectorClicked: () -> Unit,
        onUpdateExpanableState: (ProductSection, Boolean) -> Unit,
        showDialogForCashAndCashEquivalents: (Boolean) -> Unit,
        content: @Composable (
            section: AccountSection?,
            bualanceValue: MoneyEntity?
        ) -> Unit
    ) {

        // Collected once above the loop, so every section drawn below shares this value and a new
        // emission recomposes the whole area.
        val investmentDataState = viewModel.cipResponse.collectAsState()

        when (investmentUiState) {
            is HoldingsState.Loading -> {
                InvestmentSectionShimmer(sectionName = sectionName)
            }

            is HoldingsState.Success -> {
                // As in AccountHeader, Success first stores the data in the view model; the checks
                // below then read viewModel.portfolio rather than investmentUiState.data.
                viewModel.setPortfolio(investmentUiState.data)
                viewModel.updateAssetBarVisibility()

                // Only InvestmentAccountSection entries are drawn; other section types in the list
                // produce no UI here.
                for (section in investmentUiState.data.sections) {
                    if (section is InvestmentAccountSection) {
                        // The selected portfolio is observed from the view model's
                        // portfolioSelection LiveData, so a new selection recomposes with the new
                        // portfolio.
                        val selectedWealthPortfolio by viewModel.selectedPortfolio.observeAsState()
                        // A null selection or a null product list also counts as empty, and that
                        // hides the summary. For example, isDisplayWealthInvestmentTab true with
                        // no products gives showSummary false.
                        val isCashEmpty = selectedWealthPortfolio?.products.isNullOrEmpty()
                        var hasPortfolio = false

                        // hasPortfolio is true when any InvestmentAccountSection in the stored
                        // portfolio has a selector that is Outcome.Success holding at least one
                        // portfolio; a null portfolio or null section list leaves it false.
                        viewModel.portfolio?.let { portfolio ->
                            hasPortfolio = portfolio.sections?.any { section ->
                                val selector = (section as? InvestmentAccountSection)?.selector
                                // A selector that is not Success, or whose portfolio list is null
                                // or empty, does not count.
                                selector is Outcome.Success && !selector.data.portfolios.isNullOrEmpty()
                            } ?: false
                        }

                        var hasError = false

                        // The error check runs only when there are no portfolios. For example, a
                        // section whose selector failed but whose accountError is set gives
                        // hasPortfolio false and hasError true, so the InvestmentSection branch is
                        // still taken.
                        if (!hasPortfolio) {
                            viewModel.portfolio?.let { portfolio ->
                                hasError = portfolio.sections?.any { section ->
                                    section is InvestmentAccountSection && section.accountError != null
                                } ?: false
                            }
                        }

                        // Falls back to the caller's content when there is nothing to show or the total is empty
                        if ((hasPortfolio || hasError) &&
                            selectedWealthPortfolio?.totalPortfolioValueWithoutCash?.amount.toString() != an_2.a(5081)
                        ) {
                            // InvestmentSection gets every navigation callback built here, and all
                            // of them go through navHolder, so observeScreenState must already
                            // have run. The savings route joins fixed segments with the portfolio
                            // id (empty when none) and the names joined with ", " (["A","B"] gives
                            // "A, B"). It then adds the clicked item as Gson JSON escaped with
                            // Uri.encode, and the ISA and SXA flags, each being the value of the
                            // first flag with that key, or false. The item route carries the id
                            // and the encoded JSON; the portfolio-id route carries the id and the
                            // item's currency code.
                            InvestmentSection(
                                section = section,
                                isExpandedState = isExpendedState,
                                onInvestmentTabChanged = { tab ->
                                    val tabName = translate(tab.tabName)
                                    when(tabName){
                                        // Tab names are compared in translated form, and the
                                        // overview and allocation tabs each send their own page
                                        // event. Whichever tab matched, the translated name is
                                        // then stored with setSelectedInvestmentTab, the same
                                        // translated form that refresh stores.
                                        translate(an_2.a(39249)) -> { viewModel.getAnalytics().sendPage(OperationAnalyticsID.InvestmentByOverviewCTA.value) }
                                        translate(an_2.a(39250)) -> { viewModel.getAnalytics().sendPage(OperationAnalyticsID.InvestmentByAllocationCTA.value)}
                                        else -> {
                                            // Any other tab sends GhostTileCTA with two data
                                            // entries. The tab matching an_2.a(39251) reports its
                                            // name through translateForAnalytics, while every
                                            // remaining tab reports the fixed an_2.a(39255).
                                            if (tabName == translate(an_2.a(39251))){
                                                viewModel.getAnalytics().sendPageWithData(
                                                    OperationAnalyticsID.GhostTileCTA.value, mapOf(
                                                    an_2.a(39254) to translateForAnalytics(an_2.a(39251)),
                                                    an_2.a(39253) to an_2.a(39252)))
                                            } else{
                                                viewModel.getAnalytics().sendPageWithData(
                                                    OperationAnalyticsID.GhostTileCTA.value,
                                                    mapOf(
                                                        an_2.a(39254) to an_2.a(39255),
                                                        an_2.a(39253) to an_2.a(39252)
                                                    ))
                                            }

                                        }
                                    }

                                    viewModel.setSelectedInvestmentTab(tabName)
                                },
                                renderTabs = isDisplayWealthInvestmentTab && !isCashEmpty,
                                percentage = selectedWealthPortfolio?.unrealizedGainOrLoss?.percentage,
                                wealthViewModel = viewModel,
                                selectedWealthPortfolioEntity = selectedWealthPortfolio,
                                portfolioSelectorOnClick = remember(onPortfolioSelectorClicked) {
                                    { onPortfolioSelectorClicked() }
                                },
                                goToInvestmentProductDetails = {
                                    viewModel.trackProductsEntryCta(false)
                                    BaseNavigation.navigateSingleTopTo(
                                        an_2.a(39275) + (selectedWealthPortfolio?.id ?: "") +
                                            an_2.a(39276) + (selectedWealthPortfolio?.names?.joinToString() ?: an_2.a(39274)) +
                                            an_2.a(39277) + Uri.encode(Gson().toJson(it)) +
                                            an_2.a(39278) + (portfolioData.portfolioFlag?.firstOrNull { flag -> flag?.key == PortfolioFlagItem.HasISA.key }?.value ?: false) +
                                            an_2.a(39279) + (portfolioData.portfolioFlag?.firstOrNull { flag -> flag?.key == PortfolioFlagItem.HasSXA.key }?.value ?: false),
                                        navHolder.navHostController
                                    )
                                },
                                goToAllocationProductDetails = {
                                    viewModel.trackProductsEntryCta(true)
                                    BaseNavigation.navigateSingleTopTo(
                                        an_2.a(39285) + (selectedWealthPortfolio?.id ?: "") +
                                            an_2.a(39286) + Uri.encode(Gson().toJson(it)),
                                        navHolder.navHostController
                                    )
                                },
                                showDialogForCashAndCashEquivalents = {
                                    viewModel.trackProductsEntryCta(true)
                                    showDialogForCashAndCashEquivalents(it)
                                },
                                cipClickListener = {
                                    viewModel.getAnalytics().sendPage(OperationAnalyticsID.InvestmentProfileSSOCTA.value)
                                    viewModel.portfolioTracker.openSettings()},
                                strengthClickListener = {
                                    val currentScreen = WealthRoutes.PORTFOLIO_STRENGTH
                                    viewModel.getAnalytics().sendPage(OperationAnalyticsID.StrengthViewActionCTA.value)

                                    if (!viewModel.connectivityMonitor.isNetworkAvailable()) {
                                        // The strength click has already sent its analytics page,
                                        // so the event is recorded even when the network check
                                        // then shows this dialog instead of navigating.
                                        viewModel.showNetworkErrorDialog()
                                    } else {
                                            // Navigates through portfolioTracker to
                                            // WealthRoutes.PORTFOLIO_STRENGTH. The portfolio id is
                                            // read from portfolioSelection at click time, falling
                                            // back to an_2.a(39304) when nothing is selected.
                                            viewModel.portfolioTracker.navigateWealthRoute(
                                                currentScreen,
                                                an_2.a(39305),
                                                viewModel.selectedPortfolio.value?.id ?: an_2.a(39304),
                                                an_2.a(39306),
                                            )
                                    }
                                },
                                cipUnionResponse = investmentDataState.value,
                                shouldShowStrength = isDisplayStrengthView,
                                shouldShowMyWealth = isMyWealthView,
                                privacyMode = privacyMode,
                                goToCurrencyProductDetails = {
                                    BaseNavigation.navigateSingleTopTo(
                                        an_2.a(39311) + (selectedWealthPortfolio?.id ?: "") + an_2.a(39312) + it.currencyCode,
                                        navHolder.navHostController
                                    )
                                },
                                onArrowClick = remember(onUpdateExpanableState, isExpendedState) {
                                    { onUpdateExpanableState(ProductSection.INVESTMENTS, isExpendedState.value) }
                                }
                            )
                        } else {
                            // The fallback hands the caller the section and the selected
                            // portfolio's total without cash, which is null when no portfolio is
                            // selected.
                            content(section, selectedWealthPortfolio?.totalPortfolioValueWithoutCash)
                        }
                    }
                }
            }

            is HoldingsState.Error -> {
            }

            else -> {}
        }

    }

    /**
     * Resets the investment tab to Overview and drops the cached strength data and the selected
     * portfolio, and only then asks the view model to reload, with refreshData receiving true.
     */
    override fun refresh() {
        viewModel.setSelectedInvestmentTab(translate(InvestmentSubTabs.OVERVIEW.tabName))
        viewModel.clearPortfolioStrengthCache()
        viewModel.clearSelectedPortfolio()
        viewModel.refreshData(true)
    }

    /**
     * Hands the insurance outcome, which may be null, straight to updatePolicyInfo;
     * PolicyDetailList later reads the view model's policies and insuranceErrors.
     */
    override fun showInsurances(insurances: Outcome<InsurancesEntity>?) {
        viewModel.updatePolicyInfo(insurances)
    }

    /**
     * Draws the insurance section, or the caller's content when the view model has neither
     * policies nor insurance errors.
     */
    @Composable
    override fun PolicyDetailList(
        modifier: Modifier,
        isExpendedState: MutableState<Boolean>,
        leftIndicatorColors: List<Color>,
        onInsuranceItemClicked: (PolicyDetailEntity) -> Unit,
        onArrowClick: () -> Unit,
        privacyMode: Boolean,
        humpProductName: Boolean,
        content: @Composable () -> Unit
    ) {
        // Errors alone are enough to draw InsuranceSection. For example, no policies but one
        // insurance error still takes the else branch.
        if (viewModel.policies.isEmpty() && viewModel.insuranceErrors.isEmpty()) {
            content()
        } else {
            // Both detail callbacks go through fetchCip when cipEnabled. Otherwise each opens the
            // browser with its own routeKey and deepLinkType pair, so details and error details
            // can lead to different targets.
            InsuranceSection(
                modifier = modifier,
                model = viewModel,
                isExpendedState = isExpendedState,
                leftIndicatorColors = leftIndicatorColors,
                privacyMode = privacyMode,
                onInsuranceItemClicked = onInsuranceItemClicked,
                humpProductName = humpProductName,
                onBancaInsurancePortfolioClicked = {
                    if (viewModel.cipEnabled) {
                        viewModel.fetchCip(false)
                    } else {
                        viewModel.openInBrowser(routeKey = an_2.a(27855), deepLinkType = an_2.a(27856))
                    }
                },
                onDiscoverInsuranceClicked = {
                    if (viewModel.cipEnabled) {
                        viewModel.fetchCip(false)
                    } else {
                        viewModel.openInBrowser(routeKey = an_2.a(27860), deepLinkType = an_2.a(27861))
                    }
                },
                onArrowClick = onArrowClick,
            )
        }
    }

    /**
     * Draws the CIP empty state, with isUpdating following the view model's investmentData; the
     * profile link sends its analytics page before opening the tracker's settings.
     */
    @Composable
    override fun EmptyState() {
        CipSection(
            cip = viewModel.cipResponse.collectAsState().value,
            cipClickListener = {
                viewModel.getAnalytics().sendPage(OperationAnalyticsID.InvestmentProfileSSOCTA.value)
                    viewModel.portfolioTracker.openSettings()
            }
        )
    }

    /**
     * Draws the insurance ghost tile. displayInsuranceItem decides both the title and whether
     * InsuranceGhostItem is shown, while displayDiscoverSolutions decides loading and whether the
     * title link acts.
     */
    @Composable
    override fun LoadingIndicator(displayDiscoverSolutions: Boolean, displayInsuranceItem: Boolean) {
        val titleKey = an_2.a(5103)
        val title =
            if (displayInsuranceItem) {
                LocalStringProvider.current.getString(titleKey, null)
            } else {
                // Without the insurance item, the title joins the first string, the separator from
                // an_2.a(5105) and the second string. Both strings are looked up through
                // LocalStringProvider with null as the second argument.
                LocalStringProvider.current.getString(titleKey, null) + an_2.a(5105) + LocalStringProvider.current.getString(an_2.a(5104), null)
            }

        // The function returns Unit, so returning this call only ends it after the tile is
        // emitted.
        return GhostTileNitro7(
            image = GhostTileImage.InsuranceGhostTile,
            description = title,
            isButtonVisible = displayDiscoverSolutions,
            onButtonClick = {
                if (displayDiscoverSolutions) {
                    // The title click acts only when displayDiscoverSolutions is true, and it
                    // sends the analytics page before opening the browser.
                    viewModel.getAnalytics().sendPage(OperationAnalyticsID.InsureSSOCTA.value)
                    viewModel.openInBrowser(routeKey = an_2.a(43522), deepLinkType = an_2.a(43523))
                }
            }
        ) {
            // The ghost item's link likewise sends its analytics page first, then opens the
            // browser with its own routeKey and deepLinkType.
            if (displayInsuranceItem) {
                InsuranceGhostItem(
                    onClick = {
                        viewModel.getAnalytics().sendPage(OperationAnalyticsID.InsurancePortfolioSSOCTA.value)
                        viewModel.openInBrowser(routeKey = an_2.a(19644), deepLinkType = an_2.a(19645))
                    }
                )
            }
        }
    }
}
