/*
 * Holds the wealth screen's state: the chosen portfolio, the active investment sub-tab, whether
 * the asset bar chart shows, the insurance policies and errors, and the CIP outcome. The stored
 * portfolio id and tab come from data-store flows collected in init, and are written back when the
 * user picks a tab or portfolio. The portfolio must be set with loaded data before selectPortfolio
 * or countPortfolios can find anything. updateAssetBarVisibility depends on a selection made by
 * setPortfolio or selectPortfolio. Dialogs, analytics and external links go to injected
 * collaborators.
 */
package com.sc.feature_wealth.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sc.analytics.StandardAnalytics
import com.sc.core_model.entities.CipEntity
import com.sc.core_model.entities.InsurancesEntity
import com.sc.core_model.entities.InvestmentAccountSection
import com.sc.core_model.entities.InvestmentEntity
import com.sc.core_model.entities.MaintenanceScreenData
import com.sc.core_model.entities.NGError
import com.sc.core_model.entities.PolicyDetailEntity
import com.sc.core_model.entities.PortfolioEntity
import com.sc.core_model.entities.TotalAssetsEntity
import com.sc.core_model.entities.WealthPortfolioEntity
import com.sc.core_model.manager.WealthDataStoreManager
import com.sc.feature_wealth.navigation.WealthInnerNavigationActions
import com.sc.feature_wealth.ui.investment.investment_tabs.InvestmentSubTabs
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogLevel
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogMode
import app.localization.AppConfig2
import connectivity.ConnectivityChecker
import crypto.StringDecryptor
import dialog.DialogConfig
import app.i18n.Translations
import app.i18n.Translator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.shell.MaintenanceManager
import app.ui.callbacks.WealthNavigator
import app.network.response.ApiResult
import app.network.response.Outcome
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.session3.AuthManager
import app.session3.SessionStore
import unnamed.OperationAnalyticsID
import wealth.CipRepositoryHolder
import wealth.WealthRepositoryHolderG as WealthFeatureComponent
import wealth.WealthRepositoryHolderH as WealthRepositoryHolder

/**
 * Of the constructor collaborators, cipRepository is used here only to reach wealthRepository when
 * the portfolio strength cache is cleared.
 */
class WealthViewModel(
    wealthRepositoryHolder: WealthFeatureComponent,
    private val cipRepository: WealthRepositoryHolder,
    private val configProvider: AppConfig2,
    private val dataStoreManager: WealthDataStoreManager,
    private val preferencesProvider: SessionStore
) : ViewModel(), KoinComponent {

    /**
     * Koin's inject() delegates resolve lazily, so each dependency is looked up the first time it
     * is read rather than at construction.
     */
    private val analytics: StandardAnalytics by inject()
    val connectivityMonitor: ConnectivityChecker by inject ()
    private val dialogManager: DialogManager by inject ()
    private val stringProvider: Translator by inject ()
    private val authManager: AuthManager by inject()
    private val cipDataSource: CipRepositoryHolder by inject()
    val portfolioTracker: WealthNavigator by inject()
    val navigationActions: WealthInnerNavigationActions by inject()

    /**
     * Stays null until setPortfolio or a caller assigns it. While it is null, findTotalAssets
     * returns null and countPortfolios returns 0.
     */
    @set:JvmName("assignPortfolio")
    var portfolio: PortfolioEntity? = null
    /**
     * Assigned by the data-store collector in init or by clearSelectedPortfolio. Being lateinit,
     * setPortfolio compares against it only once it has been assigned.
     */
    lateinit var selectedPortfolioId: String
    var retryCount = 0

    var maintenanceData: MaintenanceScreenData? = null

    // LIVE DATA
    val selectedPortfolio = MutableLiveData<WealthPortfolioEntity?>()
    /**
     * Starts at the translated OVERVIEW tab name until the stored tab is emitted by the data
     * store.
     */
    val selectedTab = MutableLiveData(Translations.translateInScope(InvestmentSubTabs.OVERVIEW.tabName))
    /**
     * Starts visible; only updateAssetBarVisibility turns it off.
     */
    val assetBarChartVisible = MutableLiveData(true)

    //Insurance
    val cipState = MutableStateFlow<InsuranceDetailsEvent >(InsuranceDetailsEvent.Dismissed(""))
    val cipEnabled = authManager.isInForeground()
    /**
     * Null until the first fetchCip call produces a success or an error result.
     */
    private val cipResult = MutableStateFlow<Outcome<CipEntity>?>(null)

    /** The CIP result as the sections read it. */
    val cipResponse: StateFlow<Outcome<CipEntity>?> = cipResult.asStateFlow()

    /**
     * Written only by setPortfolio: set from the investment section's error, then cleared when
     * that section's selector succeeds.
     */
    val accountError = MutableLiveData<NGError?>(null)

    /**
     * Both lists are emptied and rebuilt on every updatePolicyInfo call, so they never carry
     * entries from an earlier response.
     */
    val policies = ArrayList<PolicyDetailEntity>()
    val insuranceErrors = ArrayList<NGError>()

    val tabNames = configProvider.supportedLanguages

    /**
     * Both collectors live as long as viewModelScope, so every later emission from the data store
     * overwrites the id or tab again.
     */
    init {
        viewModelScope.launch {
            dataStoreManager.getSelectedPortfolio()
                .collect { portfolioName ->
                    selectedPortfolioId = portfolioName
                }
        }

        viewModelScope.launch {
            // Each emitted tab goes through setSelectedInvestmentTab, which saves it back to the
            // data store, so an unknown stored name is replaced by the default and persisted.
            dataStoreManager.getSelectedTab()
                .collect { selectedTab ->
                    setSelectedInvestmentTab(selectedTab)
                }
        }

        // The first load uses cached CIP data (shouldRefresh = false).
        fetchCip(false)

        // Maintenance data is resolved through Koin once, at construction, and never refreshed.
        maintenanceData = getKoin().get<MaintenanceManager>()[StringDecryptor.decrypt(45708)]
    }


    /**
     * Only an Outcome.Success yields data. A Failure, an Empty or a missing portfolio all return
     * null.
     */
    fun findTotalAssets(): TotalAssetsEntity? {
        val totalAssets = portfolio?.totalAssets
        return if (totalAssets is Outcome.Success) totalAssets.data else null
    }

    /**
     * Unlike setPortfolio, this keeps scanning past investment sections whose selector is not a
     * success or has no list. The first usable list gives the count: three portfolios returns 3.
     */
    fun countPortfolios(): Int {
        val sectionsList = portfolio?.sections ?: return 0

        for (section in sectionsList) {
            if (section is InvestmentAccountSection) {
                val selector = section.selector
                if (selector is Outcome.Success) {
                    val portfoliosList = selector.data.portfolios
                    if (portfoliosList != null) {
                        return portfoliosList.size
                    }
                }
            }
        }

        return 0
    }

    /**
     * The portfolio's first investment section, or null when there is none.
     */
    fun investments(): InvestmentAccountSection? =
        portfolio?.sections?.firstOrNull { it is InvestmentAccountSection } as InvestmentAccountSection?

    /**
     * With no network it shows the network dialog and opens nothing. Otherwise it passes nextStep
     * first and key second to openExternalLink.
     */
    fun retryPortfolioAction(key: String, nextStep: String) {
        if (!connectivityMonitor.isNetworkAvailable()) {
            showNetworkErrorDialog()
        } else {
            portfolioTracker.openExternalLink(nextStep, key)
        }
    }

    /**
     * The portfolio is always stored, but a selection is derived only when none exists yet. Later
     * refreshes therefore keep the user's current pick.
     */
    fun setPortfolio(portfolio: PortfolioEntity) {
        this.portfolio = portfolio
        if (selectedPortfolio.value == null) {
            val sectionsList = portfolio.sections
            var investmentSection: InvestmentAccountSection? = null

            // Only the first InvestmentAccountSection is used; any later ones are ignored.
            for (sectionItem in sectionsList) {
                if (sectionItem is InvestmentAccountSection) {
                    investmentSection = sectionItem
                    break
                }
            }

            if (investmentSection != null) {
                val error = investmentSection.accountError
                // A null error does not clear an earlier one here; clearing happens only on a
                // successful selector below.
                if (error != null) {
                    accountError.value = error
                }
            }

            if (investmentSection != null) {
                val selector = investmentSection.selector
                if (selector == null) {
                    // Selector is null, do nothing
                } else if (selector is Outcome.Success) {
                    val portfoliosList = selector.data.portfolios
                    var matchingPortfolio: WealthPortfolioEntity? = null

                    if (portfoliosList != null) {
                        for (portfolioItem in portfoliosList) {
                            // Example: stored id "B" with portfolios [A, B] selects B. Stored id
                            // "Z" falls back to A. A null or empty list selects null.
                            if (::selectedPortfolioId.isInitialized && portfolioItem.id == selectedPortfolioId) {
                                matchingPortfolio = portfolioItem
                                break
                            }
                        }
                    }

                    selectedPortfolio.value = matchingPortfolio ?: portfoliosList?.firstOrNull()
                    // Runs after the error assignment above, so a successful selector wins and the
                    // error set moments earlier is cleared.
                    accountError.value = null
                } else if (selector !is Outcome.Failure) {
                    selectedPortfolio.value = null
                }
                // If failure, do nothing
            }
        }
        findTotalAssets()
    }

    /**
     * Selects the given investment tab and saves it via the data store.
     * A name that matches no InvestmentSubTabs entry is replaced by a default tab.
     */
    fun setSelectedInvestmentTab(element: String) {
        // A name that maps to InvestmentSubTabs.NONE is swapped for a translated default before
        // anything is stored.
        var selectedTabValue = element

        if (InvestmentSubTabs.fromString(element) === InvestmentSubTabs.NONE)
            selectedTabValue = Translations.translateInScope(StringDecryptor.decrypt(45712))

        // Update the LiveData
        selectedTab.value = selectedTabValue
        // The LiveData is updated synchronously, while the save runs later in viewModelScope.
        viewModelScope.launch { dataStoreManager.saveSelectedTab(selectedTabValue) }
    }

    /**
     * Builds an info dialog with a single button whose id is also the negative-button id. Whatever
     * the result, the callback dismisses the dialog by that same id.
     */
    fun showInsureErrorDialog() {
        val title = stringProvider.get(StringDecryptor.decrypt(45713))
        val message = stringProvider.get(StringDecryptor.decrypt(45714))
        val cancelText = stringProvider.get(StringDecryptor.decrypt(45715))
        val dialogId = StringDecryptor.decrypt(45716)

        dialogManager.show(
            config = DialogConfig(
                title = title,
                content = message,
                dialogMode = DialogMode.Info,
                icon = ProtonIcons.WarningCircleBlue,
                btnList = listOf(cancelText),
                tag = dialogId
            ),
            callback = {
                dialogManager.dismissById(dialogId)
            }
        )
    }

    fun showNetworkErrorDialog() {
        var title:String = stringProvider.get(StringDecryptor.decrypt(45717))
        var message:String = stringProvider.get(StringDecryptor.decrypt(45718))
        var cancelText: String = stringProvider.get(StringDecryptor.decrypt(45719))

        // Set the dialog level to HIGH
        val dialogConfig = DialogConfig(
            title = title,
            content = message,
            icon = ProtonIcons.WifiX,
            dialogMode = DialogMode.Info,
            btnList = listOf(cancelText),
            tag = StringDecryptor.decrypt(45720),
            dialogLevel = DialogLevel.HIGH,
        )

        // Only the results -1 and 0 trigger a connectivity state refresh; any other result is
        // ignored.
        dialogManager.show(dialogConfig) { result ->
            when (result) {
                -1, 0 -> {
                    connectivityMonitor.updateState()
                }
            }
        }
    }

    fun trackProductsEntryCta(isEnabled: Boolean) {
        // Sends a single key–value pair, whose value depends on isEnabled.
        val enablementStatus = if (isEnabled) StringDecryptor.decrypt(45721) else StringDecryptor.decrypt(45722)
        analytics.sendPageWithData(
            OperationAnalyticsID.ProductsEntryCTA.value,
            linkedMapOf(StringDecryptor.decrypt(45723) to enablementStatus)
        )
    }

    /**
     * A null or Empty response leaves both lists empty, and a top-level Failure records one error.
     * On success, life policies are added before general ones. Example: life Success with 2
     * policies and general Failure gives 2 policies and 1 error.
     */
    fun updatePolicyInfo(insurancesResponse: Outcome<InsurancesEntity>?) {
        viewModelScope.launch {
            policies.clear()
            insuranceErrors.clear()

            when (insurancesResponse) {
                is Outcome.Success ->  {
                    val insurances = insurancesResponse.data

                    val lifeInsuranceOutcome = insurances.lifeInsurances
                    lifeInsuranceOutcome?.let { collectInsurance(this@WealthViewModel, it) }

                    val generalInsuranceOutcome = insurances.generalInsurances
                    generalInsuranceOutcome?.let { collectInsurance(this@WealthViewModel, it) }

                }

                is Outcome.Failure -> {
                    insuranceErrors.add(insurancesResponse.error)
                }

                is Outcome.Empty -> {}

                null -> {}
            }
        }
    }

    /**
     * Takes the view model explicitly and appends to its lists; Empty adds nothing.
     */
    private fun collectInsurance(model: WealthViewModel, outcome: Outcome<List<PolicyDetailEntity>>) {
        when (outcome) {
            is Outcome.Success -> {
                model.policies.addAll(outcome.data)
            }

            is Outcome.Failure -> {
                model.insuranceErrors.add(outcome.error)
            }

            is Outcome.Empty -> {}
        }
    }

    /**
     * Shows the asset bar chart while every product of the selected portfolio has a color
     * and an allocation percentage and the feature flag does not switch the chart off.
     * Leaves the current value untouched when there are no products.
     */
    fun updateAssetBarVisibility() {
        // Returns without change when nothing is selected or products is null. An empty product
        // list also leaves the current value untouched.
        val products = selectedPortfolio.value?.products ?: return

        for (product in products) {
            // Every product is cast to InvestmentEntity, so each one must be of that type.
            val investment = product as InvestmentEntity
            val hasColor = investment.productColor != null
            val hasWeight = investment.percentageAllocation != null

            if (hasColor && hasWeight) {
                // A missing flag or flag object counts as visible; only an explicit visible =
                // false hides the chart.
                val showAssetBarChart = configProvider.featuresDiff?.showAssetBarChart
                val hiddenByConfig = showAssetBarChart != null && !showAssetBarChart.visible
                if (!hiddenByConfig) {
                    this.assetBarChartVisible.value = true
                    continue
                }
            }

            // The first product lacking a color or weight, or hidden by config, sets false and
            // stops. Example: [complete, no color, complete] sets true, then false, then returns.
            this.assetBarChartVisible.value = false
            return
        }
    }

    /**
     * Walks the first investment section's successful selector to find the list of portfolios.
     */
    fun selectPortfolio(portfolioId: String) {
        val portfoliosList = (
                (portfolio?.sections
                    ?.firstOrNull { it is InvestmentAccountSection }
                    as? InvestmentAccountSection
                )
                    ?.selector as? Outcome.Success
                )
                ?.data
                ?.portfolios

        val newPortfolio = portfoliosList?.firstOrNull { it.id == portfolioId }

        // An unknown id leaves the current selection unchanged, yet the id is still persisted
        // below.
        if (newPortfolio != null) {
            selectedPortfolio.value = newPortfolio
        }

        viewModelScope.launch {
            dataStoreManager.saveSelectedPortfolio(portfolioId)
        }
    }

    /** The analytics the wealth screens report their actions to. */
    @JvmName("analyticsForScreens")
    fun getAnalytics(): StandardAnalytics = analytics

    fun clearPortfolioStrengthCache() {
        viewModelScope.launch {
            cipRepository.wealthRepository.clear()
        }
    }
    /**
     * The selection is cleared synchronously, so the next setPortfolio call derives a fresh one.
     */
    fun clearSelectedPortfolio() {
        viewModelScope.launch {
            dataStoreManager.clearSelectedPortfolio()
        }
        this.selectedPortfolio.value = null
        selectedPortfolioId = StringDecryptor.decrypt(45726)
    }

    /** Reloads the wealth data the view model loads itself (the CIP outcome); true skips the cache. */
    fun refreshData(shouldRefresh: Boolean) {
        fetchCip(shouldRefresh)
    }

    /**
     * Opens the page under routeKey outside the wealth screens, as the navigator opens its SSO pages
     * (not as a tab); deepLinkType has no counterpart on the navigator.
     */
    fun openInBrowser(routeKey: String, deepLinkType: String) {
        portfolioTracker.openSsoPage(routeKey, false)
    }

    // Loads the CIP data and publishes the outcome on the main dispatcher
    fun fetchCip(shouldRefresh: Boolean) {
        viewModelScope.launch {
            val result = cipDataSource.cipRepository.fetchCip(shouldRefresh)
            // The result is applied on the main dispatcher. Loading is ignored, and a success with
            // null data keeps the previous cipResult. An error always becomes a Failure carrying
            // an NGError built from nulls.
            withContext(Dispatchers.Main) {
                when (result) {
                    is ApiResult.LoadingResult -> {
                        // Loading state, do nothing
                    }
                    is ApiResult.SuccessResult<*> -> {
                        result.data?.let {
                            cipResult.value = it as Outcome<CipEntity>
                        }
                    }
                    is ApiResult.ErrorResult -> {
                        // Set as Failure with a generic NGError
                        cipResult.value = Outcome.Failure(
                            NGError(null, null)
                        )
                    }
                    is ApiResult.PartialResult<*> -> Unit
                }
            }
        }
    }
}
