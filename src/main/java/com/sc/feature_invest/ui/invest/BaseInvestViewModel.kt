/*
 * Holds the invest screen's state and sends the user on to the right place once the local
 * portfolios have loaded. Dependencies are resolved through Koin, and the results flow into
 * LiveData or StateFlow fields for the UI to observe. fetchProductList collects portfolios and
 * updates productListState. From the first portfolio's flags it then picks one of three targets: a
 * portfolio screen for LIVE_FX, the trading app URI from the SSO feature config, or a wealth
 * route. getCip posts its outcome to cipResult on the main thread, and showNetworkErrorDialog ties
 * the dialog's buttons to a connectivity refresh.
 */
package com.sc.feature_invest.ui.invest

import app.state3.ActionState
import androidx.compose.ui.platform.UriHandler
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sc.analytics.StandardAnalytics
import com.sc.connectivity.router.enums.WealthRoutes
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.SSOProperties
import com.sc.core_model.entities.CipEntity
import com.sc.core_model.entities.CtaLinkEntity
import com.sc.core_model.entities.NGError
import com.sc.core_model.entities.OfferEntity
import com.sc.core_model.entities.OutcomeType
import com.sc.core_model.entities.PortfolioFlagItem
import com.sc.feature_invest.domain.use_cases.GetCipUseCase
import com.sc.feature_portfolio.domain.use_cases.GetLocalPortfoliosUseCase
import com.sc.feature_invest.domain.use_cases.GetMarketViewUseCase
import com.sc.feature_invest.domain.use_cases.InvestUDPMarketsViewUseCase
import com.sc.feature_invest.domain.use_cases.InvestUDPWealthNeedsUseCase
import com.sc.feature_invest.navigation.InvestInnerNavigationActions
import com.sc.feature_invest.ui.InvestState
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogLevel
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.sso_card_view.InvestCategories
import app.localization.AppConfig2
import connectivity.ConnectivityChecker
import dialog.DialogConfig
import app.entity.MarketViewEntity
import eqwhbtf.an_2
import app.i18n.Translator
import invest.ui.ContentRenderer
import invest.ui.InvestmentDataCallbacks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.callbacks.WealthNavigator
import app.network.response.ApiResult
import app.network.response.Outcome
import app.network.response.dataOrNull
import holdings.offers.ReferNowOffersState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import app.session3.DownloadHelper
import app.session3.SessionStore
import app.invest.sso.InvestSsoRepositoryHolder
import app.invest.sso.SsoRepositoryHolder
import app.invest.state.MarketViewsState
import app.invest.state.WealthNeedsState

/**
 * Base ViewModel of the invest screen. It loads the product list, the CIP,
 * the market views and the wealth needs data.
 */
open class BaseInvestViewModel constructor(downloadHelper: DownloadHelper) : ViewModel(), KoinComponent {

    /**
     * Each dependency is resolved lazily by Koin's inject delegate on first access, so a missing
     * definition fails at first use rather than at construction. The exception is
     * configRepository, which the hasMvog initializer reads while the object is being built.
     */
    val navigationActions by inject<InvestInnerNavigationActions>()
    private val marketViewUseCase by inject<GetMarketViewUseCase>()
    private val dialogManager by inject<DialogManager>()
    private val stringProvider by inject<Translator>()
    val connectivity by inject<ConnectivityChecker>()
    private val getCipUseCase by inject<GetCipUseCase>()
    private val productListUseCase by inject<GetLocalPortfoliosUseCase>()
    private val investSsoRepository by inject<InvestSsoRepositoryHolder>()
    private val appSettings by inject<SessionStore>()
    private val ssoRepository by inject<SsoRepositoryHolder>()
    protected val configRepository by inject<AppConfig2>()
    val analytics by inject<StandardAnalytics>()
    private val marketViewsUdpRepository by inject<InvestUDPMarketsViewUseCase>()
    private val wealthNeedsUdpRepository by inject<InvestUDPWealthNeedsUseCase>()
    val investRepository by inject<ContentRenderer>()
    val investCache by inject<InvestmentDataCallbacks>()
    val wealthNavigator by inject<WealthNavigator>()

    /**
     * Whether the first portfolio has the HasSXA flag
     */
    var hasSxa: Boolean = false
        /**
         * Only fetchProductList writes this, and only when a result carries data, so a result
         * without data leaves the previous flag in place for the navigation step.
         */
        private set

    /**
     * Callback for offer banner clicks; it takes no action here.
     */
    protected val onOfferBannerClicked =
        { _: OfferEntity, _: CtaLinkEntity?, _: OutcomeType? -> }

    /**
     * The LiveData of the product list
     */
    open var productList = MutableLiveData<List<MarketViewEntity>>()

    /**
     * The LiveData of the CipEntity result
     */
    open val cipResult = MutableLiveData<Outcome<CipEntity>>()

    /**
     * The LiveData of the state of the Invest screen
     */
    open val screenState = MutableLiveData<InvestState>(InvestState.Error)

    private val pendingState = MutableStateFlow<Any?>(null)

    /**
     * Tracks fetchProductList. It is set to ActionFailed as soon as the fetch starts, to
     * ActionReady on a success or partial result, and to ActionIdle on any other result.
     */
    open var productListState = MutableStateFlow<ActionState?>(ActionState.ActionReady)

    /**
     * Koin resolves this by a named qualifier. Its properties supply the scTradingApp URL that is
     * opened for portfolios flagged HasSXA.
     */
    internal val featureConfig: FeatureConfig<SSOProperties> by inject(named(an_2.a(19228)))

    /**
     * Whether market views and wealth needs are shown, taken from the features config
     */
    open val hasMvog: Boolean = configRepository.featuresDiff?.showMvogAndWn?.show ?: false

    /**
     * MutableStateFlow of the marketViewState screen of the Invest screen
     */
    open val marketViewState: MutableStateFlow<MarketViewsState> =
        MutableStateFlow(MarketViewsState.Empty)

    /**
     * MutableStateFlow of the wealthNeedsState screen of the Invest screen
     */
    open val wealthNeedsState: MutableStateFlow<WealthNeedsState> =
        MutableStateFlow(WealthNeedsState.Empty)


    companion object {

        internal fun createEmptyListState() =
            MutableStateFlow(ReferNowOffersState(mutableListOf()))

        internal fun BaseInvestViewModel.checkNetworkThenRetry() {
            val link = an_2.a(19229)
            when (connectivity.isNetworkAvailable()) {
                false -> showNetworkErrorDialog()
                true -> wealthNavigator.openExternalLink(link, an_2.a(19230))
            }
        }

        internal fun BaseInvestViewModel.navigateToRoute(routes: WealthRoutes) {
            navigateToWealthRoute(routes, an_2.a(19231))
        }
    }

    /**
     * Every emission of the portfolio flow is handled on its own. A flow that emits a partial
     * result and then a success result therefore runs the flag update and the navigation step
     * twice.
     */
    fun fetchProductList(category: InvestCategories, uriHandler: UriHandler?) {
        viewModelScope.launch() {
            productListState.value = ActionState.ActionFailed
             productListUseCase.getLocalPortfolios(false).collect { apiResult ->
                when (apiResult) {
                    is ApiResult.SuccessResult, is ApiResult.PartialResult -> {
                        // dataOrNull gives the payload of a success or partial result. When it is
                        // null, the flag reads are skipped, but the navigation below still runs
                        // with whatever hasSxa already held.
                        val products = apiResult.dataOrNull()
                        // the flags are only updated when the result carries data
                        if (products != null) {
                            val hasISA = products
                                .firstOrNull()
                                ?.portfolioFlag
                                ?.firstOrNull { it?.key == PortfolioFlagItem.HasISA.key }
                                ?.value ?: false
                            val hasT24 = products
                                .firstOrNull()
                                ?.portfolioFlag
                                ?.firstOrNull() { it?.key == PortfolioFlagItem.IsT24.key }
                                ?.value ?: false
                            // Only the first portfolio is consulted. Within it, the first flag
                            // entry whose key matches decides, and null entries are passed over by
                            // the safe call. An empty list, missing flags or a null value all give
                            // false. For example, flags [IsT24=true, HasSXA=true] on the first
                            // portfolio set hasSxa to true, whatever later portfolios hold.
                            hasSxa = products
                                .firstOrNull()
                                ?.portfolioFlag
                                ?.firstOrNull { it?.key == PortfolioFlagItem.HasSXA.key }
                                ?.value ?: false
                        }
                        // The state is marked ready before any navigation, so it reads ActionReady
                        // even when no navigation follows.
                        productListState.value = ActionState.ActionReady
                        // LIVE_FX ignores both hasSxa and uriHandler and opens the portfolio
                        // screen with the same reference key that the EQ_RWB route below uses.
                        when (category) {
                            InvestCategories.LIVE_FX -> {
                                wealthNavigator.openPortfolio(an_2.a(32356))
                            }
                            else -> {
                                when (hasSxa) {
                                    true -> {
                                        // With SXA set, the trading app URL is opened through
                                        // Compose's UriHandler. If the caller passed no handler,
                                        // this branch does nothing.
                                        if (uriHandler != null) {
                                            uriHandler.openUri(featureConfig.value.scTradingAppUrl.url)
                                        }
                                    }
                                    false -> {
                                        // When hasSxa is false, the user goes to the EQ_RWB wealth
                                        // route, which the navigator treats as optional.
                                        navigateToWealthRoute(WealthRoutes.EQ_RWB, an_2.a(32356))
                                    }
                                }
                            }
                        }
                    }
                    else -> {
                        // Loading, error and any other result types set the state to idle and
                        // trigger no navigation and no flag update.
                        productListState.value = ActionState.ActionIdle
                    }
                }
            }
        }
    }

    /**
     * Single path for route navigation. It passes the reference type by name to the navigator's
     * optional-route method.
     */
    protected fun navigateToWealthRoute(routes: WealthRoutes, referenceType: String?) {
        wealthNavigator.navigateWealthRouteOptional(routes, page = referenceType)
    }

    /**
     * Shows the no internet dialog; its buttons refresh the connectivity state.
     */
    fun showNetworkErrorDialog() {
        // The dialog has one button label, HIGH level and a fixed tag. Its callback receives a
        // button code rather than the label.
        dialogManager.show(DialogConfig(
            title = stringProvider.get(an_2.a(19232)),
            content = stringProvider.get(an_2.a(19233)),
            icon = ProtonIcons.WifiX,
            dialogMode = DialogMode.Info,
            btnList = listOf(stringProvider.get(an_2.a(19234))),
            dialogLevel = DialogLevel.HIGH,
            tag = an_2.a(19235)
        )) { btnCode ->
            when (btnCode) {
                -1,
                0 -> {
                    // Code 0 (the single button) and code -1 both refresh the connectivity state;
                    // any other code is ignored.
                    connectivity.updateState()
                }
            }
        }
    }

    /**
     * Loads the CIP and posts it to cipResult on the main thread.
     */
    fun getCip() {
        // Launched in viewModelScope, so the request is cancelled when the view model is cleared.
        // getCip(true) is called directly on the use case's repository.
        viewModelScope.launch {
            val result = getCipUseCase.repository.fetchCip(true)
            // LiveData.value may only be set on the main thread, so the result is handled after
            // switching to Dispatchers.Main.
            withContext(Dispatchers.Main) {
                when (result) {
                    is ApiResult.LoadingResult -> {
                    }

                    is ApiResult.SuccessResult -> {
                        // A success with null data leaves cipResult unchanged, so observers keep
                        // the last outcome they received.
                        result.data?.let {
                            cipResult.value = it
                        }

                    }

                    is ApiResult.ErrorResult -> {
                        // Any error result becomes a Failure wrapping an NGError built from two
                        // nulls. Loading and other result types post nothing, so observers see
                        // only success or failure.
                        cipResult.value = Outcome.Failure(NGError(null, null))
                    }

                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Loads the market views (udp) data.
     **/
    fun getMarketViewDate() {
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                when (val result = marketViewsUdpRepository.getInvestUDPJson()) {
                    is ApiResult.SuccessResult -> {
                        investCache.setMarketViews(result.data)
                        marketViewState.value = MarketViewsState.Success(result.data)
                    }

                    else -> {
                        marketViewState.value = MarketViewsState.Loading()
                    }
                }
            }
        }
    }

    /**
     * Loads the wealth needs (udp) data.
     **/
    fun getWealthNeedsData() {
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                when (val result = wealthNeedsUdpRepository.getInvestWNUDPJson()) {
                    is ApiResult.SuccessResult -> {
                        investCache.setWealthNeeds(result.data)
                        wealthNeedsState.value = WealthNeedsState.Success(result.data)

                    }

                    else -> {
                        wealthNeedsState.value = WealthNeedsState.Loading()
                    }
                }
            }
        }
    }

}
