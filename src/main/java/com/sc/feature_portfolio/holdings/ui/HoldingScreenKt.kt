/*
 * Builds the portfolio holdings screen in Compose and decides where each user action on it leads.
 * HoldingScreenRoute resolves view models and services through Koin, listens for a fragment result
 * that asks for a portfolio refresh, and hands HoldingScreen callbacks that route product taps,
 * quick actions, section links and help. HoldingScreen collects the view model's refresh,
 * investment, screen-event and default-card flows, refreshes on every resume and on pull, and
 * shows a loader, the holdings list or an error view according to the refresh state. HoldingsList
 * and InsuranceView draw the sections only when the portfolio has any, and they keep section
 * expansion in the view model.
 */
package com.sc.feature_portfolio.holdings.ui

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.sc.analytics.StandardAnalytics
import com.sc.core_config.composeutils.LocalActivityModelStoreOwner
import com.sc.core_logger.Logger
import com.sc.core_model.entities.CasaAccountEntity
import com.sc.core_model.entities.CreditCardEntity
import com.sc.core_model.entities.OfferEntity
import com.sc.core_model.entities.OutcomeType
import com.sc.core_model.entities.PortfolioEntity
import com.sc.core_model.entities.Product
import com.sc.core_model.entities.ProductSection
import com.sc.core_navigation.TabNavigationViewModel
import com.sc.core_navigation.ui.BottomNavigationBar
import com.sc.core_utils.FeatureProvider
import com.sc.feature_portfolio.common.ui.CommonMessage
import com.sc.feature_portfolio.data.ui.TransactionBillFilterType
import com.sc.feature_portfolio.holdings.HoldingsBaseViewModel
import com.sc.feature_portfolio.holdings.HoldingsBehavior
import com.sc.feature_portfolio.navigation.LocalNavigator
import com.sc.feature_portfolio.navigation.PortfolioInnerNavigationActions
import com.sc.feature_portfolio.ui.account_details.TransactionTabViewModel
import com.sc.feature_portfolio.ui.model.InfoPopUpModel
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.LocalLocalizer
import com.sc.ui_components.compose.FragmentResultEffect
import com.sc.ui_components.compose.LocalFragment
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.MessageAlignment
import com.sc.ui_components.dialog.ProtonBottomSheetDialog
import com.sc.ui_components.loadingScreen.LoadingScreen
import com.sc.ui_components.offersBanner.model.HoldingsErrorType
import com.sc.ui_components.offersBanner.ui.HoldingsOffersBannerView
import com.sc.ui_components.trustmarkspinner.TrustmarkSpinner
import com.sc.ui_utils.BaseNavigation
import com.sc.ui_utils.extensions.testTagId
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import app.links.DefaultUrlBuilder
import app.network.response.Outcome
import app.sections.SectionStyles
import com.sc.core_model.entities.InsurancesEntity
import eqwhbtf.an_2
import app.wealth.holdings.HoldingsState
import io.ktor.http.encodeURLParameter
import org.koin.androidx.compose.get
import org.koin.androidx.compose.getViewModel
import org.koin.core.qualifier.named
import holdings.offers.HoldingsUiState
import app.ui.callbacks.AuthenticationRouter
import router.EmberRouter
import typography.ProtonTextStyles
import unnamed.OperationAnalyticsID
import unnamed.trackOperation
import app.account.ui.AccountScreen as WealthUIProvider

/**
 * Data comes only from holdingsViewModel flows, and every navigation leaves through the callbacks;
 * the only local state is the info popup model, and tapping an info item in the list sets it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HoldingScreen(
    modifier: Modifier = Modifier,
    holdingsViewModel: HoldingsBehavior,
    wealthUIProvider: WealthUIProvider,
    tabNavigationViewModel: TabNavigationViewModel,
    onSelectItem: (Product) -> Unit,
    onQuickActionClicked: (Int?, PortfolioBanner?, Product?) -> Unit,
    onPortfolioSelectorClicked: () -> Unit,
    onDiscoverProductClick: (ProductSection?) -> Unit,
    navigationToInsuranceDetailsScreen: () -> Unit,
    onQuestionButtonClick: () -> Unit = {},
) {
    // Analytics is resolved from Koin here and is used only to log the r360 quick action before
    // its deeplink is opened.
    val standardAnalytics: StandardAnalytics = get()
    val refreshUiState by holdingsViewModel.refreshUiState.collectAsStateWithLifecycle()
    val investmentUiState by holdingsViewModel.investmentUiState.collectAsStateWithLifecycle()
    val screenEvent by holdingsViewModel.screenEvent.collectAsStateWithLifecycle()
    // derivedStateOf reads the delegated refreshUiState, so it recomputes whenever the refresh
    // state changes; it is true only for an Error whose type is SHOW_ERROR_DIALOG, and any other
    // error type shows just the common message.
    val isShowRetryPopup by remember {
        derivedStateOf {
            refreshUiState is HoldingsUiState.Error &&
                (refreshUiState as HoldingsUiState.Error).type == HoldingsErrorType.SHOW_ERROR_DIALOG
        }
    }

    LaunchedEffect(null) {}

    val lifecycleOwner = LocalLifecycleOwner.current
    val defaultSelectCard by holdingsViewModel.bannerState.collectAsStateWithLifecycle()

    // Keyed on lifecycleOwner, so the effect runs again for a new owner; when selectPendingProduct
    // returns true it exits with an empty dispose, and no resume observer is registered for that
    // owner.
    DisposableEffect(lifecycleOwner) {
        if (holdingsViewModel.selectPendingProduct(onSelectItem, false)) {
            return@DisposableEffect onDispose {}
        }
        // Adding an observer to a lifecycle that is already resumed replays ON_RESUME, so
        // registering here also triggers an immediate refresh of both the wealth provider and the
        // holdings.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                wealthUIProvider.refresh()
                holdingsViewModel.refreshHoldings()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Recomputed only when refreshUiState changes; this feeds the pull-refresh state, so a pull is
    // shown as refreshing for exactly as long as the state is Loading.
    val isRefreshing = remember(refreshUiState) { refreshUiState is HoldingsUiState.Loading }
    // A pull runs the same pair of refreshes as a resume: the wealth provider first, then the
    // holdings.
    val refreshState = rememberPullRefreshState(
        isRefreshing,
        onRefresh = {
            wealthUIProvider.refresh()
            holdingsViewModel.refreshHoldings()
        }
    )
    // This resolved deeplink string is compared against quick action keys below, so an action
    // whose key equals it is handled on this screen.
    val r360Deeplink = stringResource(com.sc.feature_webview.R.string.deeplink_r360_webview)
    val context = LocalContext.current
    // A non-null model shows the info sheet built at the end of the Scaffold; the sheet's buttons
    // and dismiss call the model's own lambdas.
    var isShowInfoDialog by remember { mutableStateOf<InfoPopUpModel?>(null) }

    // The pull gesture is enabled only while investmentUiState is not Loading.
    Scaffold(
        modifier = modifier
            .background(Color.White)
            .statusBarsPadding()
            .fillMaxSize()
            .clipToBounds()
            .pullRefresh(refreshState, investmentUiState != HoldingsState.Loading),
        topBar = {},
        bottomBar = {
            BottomNavigationBar(tabNavigationViewModel)
        },
        backgroundColor = Color.White,
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
        ) {
            // isAlternateTheme is read through .value during composition, so this composable reads
            // it again whenever that state changes.
            HomeBackground(holdingsViewModel.isAlternateTheme.value)
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                // The offers banner sits above the when block, so it is shown in the loading,
                // success and error states alike.
                HoldingsOffersBannerView(
                    holdingsViewModel.offersBannerPlacement,
                    holdingsViewModel.offersState.collectAsState().value,
                    selectPosition = holdingsViewModel.offersBannerIndex,
                    getBannerOverlayState = { title, subtitle -> holdingsViewModel.getBannerTextLayout(title, subtitle) },
                    cacheBannerPosition = { holdingsViewModel.setOffersBannerIndex(it) },
                    onOfferBannerClicked = holdingsViewModel.onOfferBannerClicked,
                    onDismissOptionSelected = { holdingsViewModel.onOfferShown(it) },
                )
                // Loading shows a spinner, Success shows the list followed by the logo, Error
                // shows a message, the logo and possibly the retry sheet, and any other state
                // draws nothing below the banner.
                when (refreshUiState) {
                    is HoldingsUiState.Loading -> {
                        LoadingScreen(Modifier.padding(top = 15.dp), ContentScale.FillWidth)
                    }
                    is HoldingsUiState.Success -> {
                        // This runs with true on every composition of the Success branch, unlike
                        // the call in the lifecycle effect, which passes false.
                        holdingsViewModel.selectPendingProduct(onSelectItem, true)
                        HoldingsList(
                            investmentUiState = investmentUiState,
                            portfolio = (refreshUiState as HoldingsUiState.Success).data,
                            holdingsViewModel = holdingsViewModel,
                            wealthUIProvider = wealthUIProvider,
                            onQuickActionClick = { index, item, product, info ->
                                if (info != null) {
                                    // Precedence is info first, then the r360 key, then the route
                                    // handler; for example, an item whose key equals r360Deeplink
                                    // and that carries no info is logged and opened here, and
                                    // onQuickActionClicked never sees it.
                                    isShowInfoDialog = info
                                } else if (item?.message == r360Deeplink) {
                                    standardAnalytics.sendPage(r360Deeplink)
                                    holdingsViewModel.openLink(context, r360Deeplink)
                                } else {
                                    onQuickActionClicked(index, item, product)
                                }
                            },
                            onQuickActionTracked = { index, item ->
                                holdingsViewModel.trackOutcome(item, OutcomeType.IMPRESSION)
                            },
                            onSelectItem = onSelectItem,
                            onPortfolioSelectorClicked = onPortfolioSelectorClicked,
                            onInfoClick = { isShowInfoDialog = it },
                            onDiscoverProductClick = onDiscoverProductClick,
                            navigationToInsuranceDetailsScreen = navigationToInsuranceDetailsScreen,
                        )
                        DpsLogo(holdingsViewModel, context)
                    }
                    is HoldingsUiState.Error -> {
                        CommonMessage(LocalLocalizer.current.translate(an_2.a(8553), null))
                        DpsLogo(holdingsViewModel, context)
                        // The sheet's second button retries through refreshHoldings, and
                        // dismissing it lets the view model clear the dialog flag.
                        if (isShowRetryPopup) {
                            ProtonBottomSheetDialog(
                                modifier = Modifier.testTagId(an_2.a(8554)),
                                icon = ProtonIcons.WarningCircle,
                                title = LocalLocalizer.current.translate(an_2.a(8555), null),
                                message = LocalLocalizer.current.translate(an_2.a(8556), null),
                                mode = DialogMode.Error,
                                secondaryButtonText = LocalLocalizer.current.translate(an_2.a(8557), null),
                                onDismiss = { holdingsViewModel.dismissErrorDialog() },
                                onSecondaryButtonClick = { holdingsViewModel.refreshHoldings() },
                            )
                        }
                    }
                    else -> {}
                }
            }
            // The indicator follows the same Loading check as isRefreshing, so it stays in step
            // with the pull state.
            PullRefreshIndicator(
                refreshUiState is HoldingsUiState.Loading,
                refreshState,
                Modifier.align(Alignment.TopCenter)
            )
        }
        // Whenever a default card is pending, an overlay spinner is drawn on top of the screen
        // content.
        defaultSelectCard?.let {
            TrustmarkSpinner()
        }
        // The info sheet is drawn after the content Box, so it appears above the list and the
        // spinner.
        isShowInfoDialog?.let { info ->
            ProtonBottomSheetDialog(
                modifier = Modifier.testTagId(info.testTag),
                icon = info.icon,
                title = LocalLocalizer.current.translate(info.title, null),
                message = LocalLocalizer.current.translate(info.message, null),
                messageStyle = ProtonTextStyles.bodyRegular,
                messageAlignment = MessageAlignment.Left,
                mode = DialogMode.Info,
                primaryButtonText = LocalLocalizer.current.translate(info.primaryButtonText, null),
                secondaryButtonText = LocalLocalizer.current.translate(info.secondaryButtonText, null),
                titleTextStyle = ProtonTextStyles.titleBold,
                onDismiss = info.onDismiss,
                onPrimaryButtonClick = info.onPrimaryClick,
                onSecondaryButtonClick = info.onSecondaryClick,
            )
        }
    }

    // A reload requested by the view model is consumed before the holdings are loaded again
    if (screenEvent == HoldingsBaseViewModel.ScreenEvent.Reload) {
        holdingsViewModel.consumeScreenEvent()
        holdingsViewModel.reloadHoldings()
    }
}

/**
 * Defaults come from Koin: the holdings and transaction-tab view models are scoped to
 * LocalFragment, while the tab view model is scoped to the activity store owner, which must be
 * present because of !!; remember with constant keys resolves that view model only once.
 */
@Composable
fun HoldingScreenRoute(
    modifier: Modifier = Modifier,
    holdingsViewModel: HoldingsBehavior = getViewModel(viewModelStoreOwner = LocalFragment.current),
    wealthUIProvider: WealthUIProvider = get(),
    tabNavigationViewModel: TabNavigationViewModel = getViewModel(viewModelStoreOwner = LocalActivityModelStoreOwner.current!!),
    transactionTabViewModel: TransactionTabViewModel = getViewModel(viewModelStoreOwner = LocalFragment.current),
    emberRouter: EmberRouter = get(),
    authenticationRouter: AuthenticationRouter = get(),
    innerNavigationActions: PortfolioInnerNavigationActions = get(),
    featureProvider: FeatureProvider = get(named(an_2.a(7885))),
    standardAnalytics: StandardAnalytics = get(),
) {
    val navigation = LocalNavigator.current
    val context = LocalContext.current

    // A fragment result with this key refreshes the portfolio, but only when the bundle's boolean
    // is set.
    FragmentResultEffect(an_2.a(7886)) { _, bundle ->
        if (bundle.getBoolean(an_2.a(5))) {
            holdingsViewModel.refreshHoldings()
        }
    }
    // This runs on every composition of the route; the handlers below call setPendingRefresh(true)
    // before leaving for linked cards or for certain card offers.
    holdingsViewModel.checkPendingRefresh()

    HoldingScreen(
        modifier = modifier.testTagId(an_2.a(7887)),
        holdingsViewModel = holdingsViewModel,
        wealthUIProvider = wealthUIProvider,
        tabNavigationViewModel = tabNavigationViewModel,
        onSelectItem = onSelectItem@{ product ->
            // Multi-currency accounts without linked debit card data are not opened
            if (product is CasaAccountEntity && product.isMultiCurrencyAccount && product.linkedDebitCards == null) {
                return@onSelectItem
            }
            // This check comes after the multi-currency guard, so such an account with no card
            // data returns silently even when the feature is disabled.
            if (featureProvider.isBlocked()) {
                featureProvider.showDefaultBlockDialog()
                return@onSelectItem
            }
            // Null linked cards have already returned above; a multi-currency account with an
            // empty list falls to the else branch and opens like a normal product.
            if (product is CasaAccountEntity && product.isMultiCurrencyAccount &&
                !(product.linkedDebitCards ?: emptyList()).isEmpty()
            ) {
                emberRouter.goToMcyAccountDetail(product.accountNumber)
                holdingsViewModel.setPendingRefresh(true)
            } else {
                // The product is selected and the transaction filter reset to ALL before
                // navigating, so the details screen opens unfiltered; an exception from any of
                // these three steps is logged with its message and swallowed, and the user stays
                // on this screen.
                try {
                    holdingsViewModel.selectProduct(product)
                    transactionTabViewModel.filterUiStates.filterType.value = TransactionBillFilterType.ALL
                    navigation.navHostController.navigate(an_2.a(1434))
                } catch (e: Exception) {
                    val message = e.message
                    Logger.error(an_2.a(1435) + message)
                }
            }
        },
        onQuickActionClicked = onQuickActionClicked@{ _, action, product ->
            val actionId = action?.tag
            // defaultValue serves as the key when the action or its key is null, as the path when
            // Uri.parse yields none, and as the first argument to launchJourney.
            val defaultValue = an_2.a(1454)
            val actionKey = action?.message ?: defaultValue
            // While the feature is disabled only the listed quick actions stay available
            if (featureProvider.isBlocked() && actionId != null &&
                !listOf(an_2.a(1455), an_2.a(1456), an_2.a(1457), an_2.a(1458), an_2.a(1459)).contains(actionId)
            ) {
                // Only an action with a non-null id that is outside the list reaches this point,
                // so actions without an id still run while the feature is disabled.
                featureProvider.showDefaultBlockDialog()
                return@onQuickActionClicked
            }
            // A credit card whose offer id is one of the four listed marks a pending refresh, but
            // handling still continues below.
            if (product is CreditCardEntity) {
                val offerIds = arrayOf(an_2.a(1460), an_2.a(1461), an_2.a(1462), an_2.a(1463))
                if (product.offerEntity?.id in offerIds) {
                    holdingsViewModel.setPendingRefresh(true)
                }
            }
            // The pair's first value true means the view model handled the action and nothing more
            // is done; otherwise its second value is the URL routed below.
            val result = holdingsViewModel.handleQuickAction(actionKey, product)
            if (result.first) {
                return@onQuickActionClicked
            }
            var url = result.second
            val payload = action?.attachment
            // The tracking parameter is added only for feedback offers whose URL has the first
            // marker and lacks the second, so a URL that already carries the second is left
            // unchanged.
            val isFeedbackOffer = payload is OfferEntity && payload.feedback?.name == an_2.a(1464)
            if (isFeedbackOffer && url.contains(an_2.a(1465)) && !url.contains(an_2.a(1466))) {
                url = DefaultUrlBuilder().buildUrl(url, listOf(an_2.a(1467) to actionKey))
            }
            // Routing checks run top down and the first match wins; for example, a URL that
            // contains both the debit card path and the bill payment path goes to the debit card
            // route.
            val requestDebitCardDeeplink =
                context.resources.getString(com.sc.feature_webview.R.string.deeplink_request_debit_card)
            val requestDebitCardPath = Uri.parse(requestDebitCardDeeplink).path
            if (url.contains(requestDebitCardPath ?: defaultValue)) {
                // The URL is percent-encoded so that its slashes and query survive as one argument
                // of the navigation route.
                navigation.navHostController.navigate(an_2.a(1473) + url.encodeURLParameter())
            } else {
                val billPaymentPath = Uri.parse(context.resources.getString(com.sc.feature_payments.R.string.deeplink_pay_bill)).path
                if (url.contains(billPaymentPath ?: defaultValue)) {
                    transactionTabViewModel.linkOpener.navigateThroughDeepLink(url)
                } else if (url.contains(an_2.a(1474))) {
                    if (url.contains(an_2.a(1475))) {
                        navigation.navHostController.navigate(an_2.a(1476))
                    } else {
                        navigation.navHostController.navigate(an_2.a(1477))
                    }
                } else if (url.startsWith(an_2.a(1478)) || url.startsWith(an_2.a(1479), ignoreCase = true)) {
                    transactionTabViewModel.linkOpener.navigateThroughDeepLink(url)
                } else if (url.contains(an_2.a(1480))) {
                    innerNavigationActions.openDeepLink(url)
                } else if (url.startsWith(an_2.a(1481))) {
                    holdingsViewModel.launchJourney(defaultValue, actionKey, false, false)
                } else {
                    // Only this final fallback records the quick action through trackQuickAction;
                    // none of the earlier branches call it.
                    innerNavigationActions.openDeepLink(url)
                    holdingsViewModel.trackQuickAction(context, actionKey)
                }
            }
        },
        onPortfolioSelectorClicked = {
            standardAnalytics.sendPage(OperationAnalyticsID.PortfolioSelectorCTA.value)
            navigation.navHostController.navigate(an_2.a(1571))
        },
        onDiscoverProductClick = { section ->
            when (section) {
                // Accounts, cards and loans each select their own tab, while null or any other
                // section selects the fallback tab.
                ProductSection.ACCOUNTS -> tabNavigationViewModel.selectTab(an_2.a(1370))
                ProductSection.CARDS -> tabNavigationViewModel.selectTab(an_2.a(1369))
                ProductSection.LOANS -> tabNavigationViewModel.selectTab(an_2.a(1368))
                else -> tabNavigationViewModel.selectTab(an_2.a(1367))
            }
        },
        navigationToInsuranceDetailsScreen = {
            BaseNavigation.navigateSingleTopTo(an_2.a(1377), navigation.navHostController)
        },
        onQuestionButtonClick = {
            OperationAnalyticsID.HelpAndAboutIcon.trackOperation(LinkedHashMap())
            authenticationRouter.gotoFAQ(null)
        },
    )
}

/**
 * The logo is a fixed 200 by 63 dp image centred in a full-width row with 30 dp of vertical
 * padding; tapping it opens the DPS info through the view model, using the passed context.
 */
@Composable
fun DpsLogo(holdingsViewModel: HoldingsBehavior, context: Context) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 30.dp),
        horizontalArrangement = Arrangement.Center,
    ) {
        Image(
            painter = painterResource(com.sc.feature_portfolio.R.drawable.dps_logo),
            contentDescription = an_2.a(7888),
            modifier = Modifier
                .width(200.dp)
                .height(63.dp)
                .clickable { holdingsViewModel.openDpsInfo(context) },
        )
    }
}

/**
 * When the portfolio has no sections, nothing is drawn: no quick actions, no sections and no
 * insurance.
 */
@Composable
fun HoldingsList(
    investmentUiState: HoldingsState,
    portfolio: PortfolioEntity,
    holdingsViewModel: HoldingsBehavior,
    wealthUIProvider: WealthUIProvider,
    onQuickActionClick: (Int?, PortfolioBanner?, Product?, InfoPopUpModel?) -> Unit,
    onQuickActionTracked: ((Int?, PortfolioBanner?) -> Unit)? = null,
    onSelectItem: (Product) -> Unit,
    onPortfolioSelectorClicked: () -> Unit,
    onInfoClick: (InfoPopUpModel?) -> Unit,
    onDiscoverProductClick: (ProductSection?) -> Unit,
    navigationToInsuranceDetailsScreen: () -> Unit,
) {
    val standardAnalytics: StandardAnalytics = get()
    if (portfolio.sections.isNotEmpty()) {
        val quickActions by holdingsViewModel.quickActions.collectAsStateWithLifecycle()
        if (quickActions.isNotEmpty()) {
            QuickActionScroll(
                quickActions,
                { index, item, _ ->
                    onQuickActionTracked?.invoke(index, item)
                    // Tracking runs before the click for every tap in the quick action scroll, and
                    // these taps carry neither a product nor an info model, so they are always
                    // routed or opened.
                    onQuickActionClick(index, item, null, null)
                }
            )
        }
        Spacer(Modifier.height(15.dp))
        // The current insurance data is pushed to the provider during composition, before
        // InsuranceView reads it through the same provider.
        @Suppress("UNCHECKED_CAST")
        wealthUIProvider.showInsurances(portfolio.insurancesResponse as Outcome<InsurancesEntity>?)
        // The portfolio sections and the insurance block share one parent container, so insurance
        // always comes after the other sections.
        AccountSectionParentNitro7 {
            PortfolioSections(
                portfolio = portfolio,
                investmentUiState = investmentUiState,
                holdingsViewModel = holdingsViewModel,
                wealthUIProvider = wealthUIProvider,
                onSelectItem = onSelectItem,
                onPortfolioSelectorClicked = onPortfolioSelectorClicked,
                onInfoClick = onInfoClick,
                onDiscoverProductClick = onDiscoverProductClick,
                onQuickActionClick = onQuickActionClick,
                onQuickActionTracked = onQuickActionTracked,
            )
            InsuranceView(
                portfolio,
                holdingsViewModel,
                wealthUIProvider,
                standardAnalytics,
                navigationToInsuranceDetailsScreen
            )
        }
    }
}

/**
 * Nothing is drawn when insurancesResponse is null; showDividerOnTop puts the divider above the
 * section when true and below it when false.
 */
@Composable
fun InsuranceView(
    portfolio: PortfolioEntity,
    holdingsViewModel: HoldingsBehavior,
    wealthUIProvider: WealthUIProvider,
    standardAnalytics: StandardAnalytics,
    onInsuranceClick: () -> Unit,
    showDividerOnTop: Boolean = true,
) {
    if (portfolio.insurancesResponse != null) {
        val section = ProductSection.INSURANCES
        // The view model's map must hold an entry for INSURANCES or the !! throws; this state is
        // rebuilt from the map on every composition, so the map is the value that lasts.
        val expandedState = mutableStateOf(holdingsViewModel.sectionExpandedStates[section]!!)
        if (showDividerOnTop) {
            SectionDivider()
        }
        wealthUIProvider.PolicyDetailList(
            Modifier,
            expandedState,
            SectionStyles.colorsFor(section),
            {
                // A tap on the header logs the section name before it navigates to the insurance
                // details.
                standardAnalytics.sendPage(section.name)
                onInsuranceClick()
            },
            {
                // The toggle flips the local state and also writes it to the view model, and
                // because the local state is rebuilt from that map, the write is what keeps the
                // change across recompositions.
                expandedState.value = !expandedState.value
                holdingsViewModel.updateSectionState(section, expandedState.value)
            },
            holdingsViewModel.isAlternateTheme.value,
            false,
        ) {
            // The content gets the current expansion flag and theme so it can decide for itself
            // what to draw when collapsed.
            wealthUIProvider.LoadingIndicator(expandedState.value, holdingsViewModel.isAlternateTheme.value)
        }
        if (!showDividerOnTop) {
            SectionDivider()
        }
    }
}
