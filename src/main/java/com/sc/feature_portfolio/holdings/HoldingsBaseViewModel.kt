package com.sc.feature_portfolio.holdings

import android.content.Context
import android.net.Uri
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import app.message.TrapezoidOverlay as BannerLayout
import app.message.TextMessage as BannerText
import holdings.HoldingsCallbackCollector
import holdings.HoldingsPortfolioCollector
import com.sc.analytics.StandardAnalytics
import com.sc.analytics.analyticsEnum.AppKey
import com.sc.core_logger.Logger
import com.sc.core_model.entities.AccountSection
import com.sc.core_model.entities.CasaAccountEntity
import com.sc.core_model.entities.CreditCardEntity
import com.sc.core_model.entities.CtaLinkEntity
import com.sc.core_model.entities.CustomerFeedbackEntity
import com.sc.core_model.entities.InvestmentAccountSection
import com.sc.core_model.entities.LoanEntity
import com.sc.core_model.entities.MPFEntity
import com.sc.core_model.entities.MaintenanceScreenData
import com.sc.core_model.entities.NGError
import com.sc.core_model.entities.OfferEntity
import com.sc.core_model.entities.OutcomeType
import com.sc.core_model.entities.PortfolioEntity
import com.sc.core_model.entities.Product
import com.sc.core_model.entities.ProductSection
import com.sc.core_model.entities.QuickLinkEntity
import com.sc.core_model.entities.getQuickActionLink
import com.sc.core_starter.i18n.Country
import com.sc.core_utils.hasContent
import com.sc.feature_portfolio.domain.use_cases.GetHoldingsOffersUseCase
import com.sc.feature_portfolio.domain.use_cases.GetInvestmentsUseCase
import com.sc.feature_portfolio.domain.use_cases.HKGetHoldingsUseCase
import com.sc.feature_portfolio.holdings.utils.HoldingsStateUtil
import com.sc.feature_webview.ui.cs2lweb.Cs2iEntryPointsInfo
import com.sc.feature_webview.util.DacEntryPointsInfo
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.offersBanner.utils.containsSpanMarker
import app.localization.AppConfig2
import app.cs2i.webview.Cs2iUrlHelper
import app.navigation2.WebViewUrls
import webview.deeplink.DeeplinkWhitelist
import dialog.DialogConfig
import eqwhbtf.an_2
import app.analytics.AnalyticsLogger
import holdings.offers.HoldingsOffersState
import holdings.offers.HoldingsUiState
import holdings.offers.OffersUiState
import app.wealth.holdings.HoldingsState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import routing.NavigationRouter
import app.shell.MaintenanceManager
import app.ui.callbacks.WealthNavigator
import org.koin.core.component.inject
import app.portfolio2.PortfolioSource
import app.sections.RefreshPolicy
import app.session3.SessionStore
import app.theme3.Typography
import app.ui.TokenProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.i18n.Translator
import unnamed.OperationAnalyticsID

abstract class HoldingsBaseViewModel(
    private val offersUseCase: GetHoldingsOffersUseCase,
    private val holdingsDataSource: PortfolioSource,
    private val holdingsUseCase: GetInvestmentsUseCase,
    private val linkNavigator: NavigationRouter,
    val configProvider: SessionStore,
    private val sessionInfo: TokenProvider,
) : HoldingsBehavior() {

    var isLoaded = false
    var isUserLoggedIn = false

    private val holdingsStateUtil: HoldingsStateUtil by inject()
    private val refreshPolicy: RefreshPolicy by inject()
    private val analytics: StandardAnalytics by inject()
    private val strings: Translator by inject()
    private val dialogManager: DialogManager by inject()
    private val maintenanceManager: MaintenanceManager by inject()
    internal val featureFlags: AppConfig2 by inject()
    private val navigation: WealthNavigator by inject()
    val logger: AnalyticsLogger by inject()

    // Starts from the shared holdings state, falling back to loading when it has no data yet
    val holdingsState: MutableStateFlow<HoldingsUiState> = getStateUtil().let { util ->
        if (util.holdingsState.value !is HoldingsUiState.Success) {
            util.holdingsState.value = HoldingsUiState.Loading
            util.refreshPolicy.setActive(false)
        }
        MutableStateFlow(util.holdingsState.value)
    }
    val holdingsStateFlow: StateFlow<HoldingsUiState> = holdingsState

    /**
     * Investments follow the same rule as holdings: a cached Success is kept, and anything else is
     * reset to Loading and marks the data as not loaded.
     */
    val investmentsState: MutableStateFlow<HoldingsState> = getStateUtil().let { util ->
        if (util.investmentsState.value !is HoldingsState.Success) {
            util.investmentsState.value = HoldingsState.Loading
            util.refreshPolicy.setActive(false)
        }
        MutableStateFlow(util.investmentsState.value)
    }
    val investmentsStateFlow: StateFlow<HoldingsState> =
        investmentsState

    /**
     * Unlike holdings and investments, the offers flow is the util's own flow, not a copy, so
     * updates here are seen by every holder of it. A cached Success or Empty is kept as it is. Any
     * other state clears the offers list and sets Loading.
     */
    protected val offerBannersState: MutableStateFlow<HoldingsOffersState> = getStateUtil().let { util ->
        if (util.offersState.value.offersUiState !is OffersUiState.Success &&
            util.offersState.value.offersUiState !is OffersUiState.Empty
        ) {
            util.offersState.value = util.offersState.value.copy(
                offers = ArrayList(),
                offersUiState = OffersUiState.Loading
            )
            util.refreshPolicy.setActive(false)
        }
        util.offersState
    }

    /**
     * This shares the util's quick-links flow directly. updateQuickLinks writes into it.
     */
    private val quickLinksState = getStateUtil().quickLinks
    val quickLinksStateFlow = quickLinksState

    private val bannerState2 = MutableStateFlow<BannerState>(BannerState.Loading)

    // Track sent impressions to avoid duplicates
    internal val impressionSent = getStateUtil().impressions

    /**
     * This holds the expanded state per section. It stays empty until the restore launched in init
     * completes, and that restore replaces the whole map.
     */
    internal var sectionExpanded: MutableMap<ProductSection, Boolean> = LinkedHashMap()

    val maintenanceScreen: MaintenanceScreenData? = maintenanceManager[an_2.a(15735)]

    /**
     * This is computed on first access only. It is true only when the configured country code
     * equals the HK name.
     */
    private val useTimeoutCache by lazy {
        featureFlags.countryCode == Country.HK.name
    }

    init {
        onSectionExpanded()
    }

    /**
     * Restores the saved expand/collapse state of the account sections.
     */
    final override fun onSectionExpanded() {
        viewModelScope.launch {
            // The restore is asynchronous. A toggle made before it finishes updates the old map,
            // and that map is then replaced by the saved state.
            sectionExpanded = getStateUtil().getAccountExpandableState().toMutableMap()
        }
    }

    /**
     * Stores a new offers list and state, then re-syncs the refresh policy. The CTAs are adjusted
     * only on Success. If an offer has no primary CTA, its secondary CTA is kept. If the secondary
     * CTA is null or has an empty label, the primary CTA is copied into secondaryCta. For example,
     * primary "Apply" with secondary label "" gives secondaryCta "Apply". A null list stays null.
     */
    fun updateOffersState(offersData: ArrayList<OfferEntity>?, offersState: OffersUiState) {

        val offers = when (offersState) {
            is OffersUiState.Success -> {
                offersData?.map {
                    it?.copy(
                        secondaryCta =
                        if (it.primaryCta == null) it.secondaryCta
                        else
                            if (it.secondaryCta == null || it.secondaryCta?.label.isNullOrEmpty()) it.primaryCta
                            else it.secondaryCta
                    )
                }?.let { ArrayList(it) }
            }
            else -> offersData
        }

        offerBannersState.update {
            HoldingsOffersState(
                offers = offers,
                offersUiState = offersState
            )
        }
        // This runs after every offers update so that the loaded flag reflects the current
        // holdings and investments states.
        syncRefreshState()
    }

    /**
     * Cards and loans get one balance label and every other section gets the other.
     */
    fun getSectionBalanceLabel(section: AccountSection) =
        when (section.sectionId) {
            ProductSection.CARDS,
            ProductSection.LOANS -> an_2.a(15745)
            else -> an_2.a(15746)
        }

    final override val sectionExpandedStates: Map<ProductSection, Boolean> get() = sectionExpanded

    fun getAccessToken() = getSessionInfo().token

    /** The session's TokenProvider is the greeting helper: its token is the greeting text. */
    final override val offersBannerPlacement: String get() = getAccessToken()

    private var bannerIndex = 0
    final override val offersBannerIndex: Int get() = bannerIndex
    final override fun setOffersBannerIndex(index: Int) { bannerIndex = index }


    final override val offersState: StateFlow<HoldingsOffersState> get() = offerBannersState

    final override val investmentUiState: StateFlow<HoldingsState> get() = investmentsStateFlow

    fun getBalanceMaskedState() = getStateUtil().balanceMaskedState

    @JvmName("getBannerLoadState")
    fun getBannerState() = bannerState2

    final override val quickActions: StateFlow<List<QuickLinkEntity>> get() = quickLinksStateFlow


    final override val refreshUiState: StateFlow<HoldingsUiState> get() = holdingsStateFlow

    private val screenEventState = MutableStateFlow<ScreenEvent?>(null)
    final override val screenEvent: StateFlow<ScreenEvent?> = screenEventState

    final override fun consumeScreenEvent() { screenEventState.value = null }

    final override val isAlternateTheme: State<Boolean> = mutableStateOf(false)

    fun navigateToAccountDetails(
        accountNumber: String,
        currency: String,
        showTransactionTab: Boolean,
        showContextBottomsheet: Boolean
    ) {
        navigation.openAccountDetails(accountNumber)
    }

    /**
     * This is false for HoldingsViewModel and its subclasses and true for every other subclass.
     */
    fun isBaseHoldingsScreen() = !(this is HoldingsViewModel)

    /**
     * Finds the card whose displayed account number ends with the hint stored in bannerState, and
     * passes it to onCardFound. It returns false when there is no hint, when holdings are not
     * Success, or when no card in the CARDS section matches. The hint is cleared early only when
     * clearHint is set, and always once a card is found. For example, the hint "1234" matches
     * "**** 1234".
     */
    final override fun selectPendingProduct(onCardFound: (Product) -> Unit, clearHint: Boolean): Boolean {
        val searchTailNumber: String? = bannerState.value
        if (searchTailNumber == null) return false
        if (clearHint) {
            bannerState.update { null }
        }
        // Only scan if state is Success
        if (holdingsState.value !is HoldingsUiState.Success) {
            return false
        }
        val currentState = holdingsState.value
        //found target card
        val foundCard = if (currentState is HoldingsUiState.Success) {
            currentState.data.sections
                .find { it.sectionId == ProductSection.CARDS }
                ?.products
                ?.find { product ->
                    product.displayAccountNumber.endsWith(searchTailNumber)
                }
        } else {
            null
        }

        if (foundCard != null) {
            // We found it, clear the hint immediately
            bannerState.update { null }
            onCardFound.invoke(foundCard)
            return true
        }

        return false
    }

    fun shouldRefresh() = refreshPolicy.isNeedsRefresh()

    /**
     * A refresh asked for with setPendingRefresh (e.g. before leaving for linked cards) is run once:
     * the flag is cleared, then holdings load with a forced refresh.
     */
    final override fun checkPendingRefresh() {
        if (shouldRefresh()) {
            setPendingRefresh(false)
            loadHoldingsData(forceRefresh = true)
        }
    }

    final override fun refreshHoldings() {
        loadHoldingsData(forceRefresh = true)
    }

    /**
     * Builds the path of each whitelisted resource URL. A link that contains any of those paths,
     * or that DeeplinkWhitelist accepts directly, flags a refresh, so holdings reload when the
     * user comes back from the deeplink.
     */
    final override fun trackQuickAction(context: Context, link: String) {

        val whitelistUrlPrefix: MutableList<String> = mutableListOf()

        for (item in DeeplinkWhitelist.debitCardTitleIds) {
            // A resource URL with no path adds nothing to the list.
            Uri.parse(context.resources.getString(item)).path?.let { whitelistUrlPrefix += it }
        }

        val isQuicklinkDeeplink = whitelistUrlPrefix.any { each -> link.contains(each) }

        if (isQuicklinkDeeplink || DeeplinkWhitelist.isPayAndTransferDeeplink(link)) {
            setPendingRefresh(true)
        }
    }

    /**
     * Opens the banner CTA link when it has a value. A link that contains one of two markers, and
     * does not already carry the external parameter, gets the matching entry point added: the DAC
     * home top banner for the first marker and the CS2i split-your-bills entry for the second.
     * Other links open unchanged.
     */
    final override fun onCtaClicked(ctaLink: CtaLinkEntity?) {

        var linkUrl = ctaLink?.getQuickActionLink()

        if (hasContent(linkUrl)) {
            linkUrl?.let {
                val externalParam = an_2.a(15757)
                if (it.contains(an_2.a(15756)) && !it.contains(externalParam)) {
                    linkUrl = WebViewUrls.appendMobileEntryPoint(
                        it,
                        DacEntryPointsInfo.HomeTopBanner.value,
                    )
                } else if (it.contains(an_2.a(15758)) && !it.contains(externalParam)) {
                    linkUrl = Cs2iUrlHelper.buildUrl(
                        it,
                        Cs2iEntryPointsInfo.IC2HomeBanner_SplitYourBills.value
                    )
                }
            }
            // The link is opened from viewModelScope, so the navigation is cancelled if the
            // ViewModel is cleared first.
            viewModelScope.launch {
                linkUrl?.let { getLinkNavigator().navigateThroughDeepLink(it) }
            }
        }
    }


    fun markRefreshed() { refreshPolicy.onRefreshed() }

    companion object

    /**
     * Both local flows are set to Loading and the shared util cache is cleared before the forced
     * reload. This keeps the next screen from restoring stale data.
     */
    final override fun reloadHoldings() {
        // Reset to loading state
        holdingsState.value = HoldingsUiState.Loading
        investmentsState.value = HoldingsState.Loading
        getStateUtil().reset()

        // Reload data
        loadHoldingsData(forceRefresh = true)
    }

    /** The holdings screen starting is the Home page view. */
    final override fun onStart() {
        trackHomeScreen()
    }

    /** Follows the link through the app's deeplink navigation. */
    final override fun openLink(context: Context, url: String) {
        getLinkNavigator().navigateThroughDeepLink(url)
    }

    private var bannerVisible = false

    final override fun setBannerVisible(visible: Boolean) {
        bannerVisible = visible
    }

    override fun shouldShowBanner(): Boolean = bannerVisible

    fun trackHomeScreen() {
        analytics.trackScreen(
            AppKey.Home.value
        )

    }

    /** Starts a sign-in journey to the link (WealthNavigator.startSignIn). */
    final override fun launchJourney(user: String, link: String, token: Boolean, remember: Boolean) {
        navigation.startSignIn(user, link, token, remember)
    }

    fun markImpersonationStarting() {
    }

    /**
     * This cast requires the portfolio source to be an HKGetHoldingsUseCase. The updated product
     * is written into that use case.
     */
    final override fun selectProduct(product: Product) {
        (getPortfolioSource() as HKGetHoldingsUseCase).updateProduct(product)
    }

    /**
     * Sends outcome feedback for an offer (through its feedback field) or for a feedback entity
     * given directly. Any other item type is ignored. An impression is sent only once per
     * combination of name, interactionId and rank. The key is marked as sent only after the send
     * call returns inside the coroutine, so two calls in quick succession can both send.
     */
    final override fun trackOutcome(item: Any?, type: OutcomeType) {

        var feedback: CustomerFeedbackEntity? = null

        if (item is OfferEntity || item is CustomerFeedbackEntity) {

            feedback = when (item) {
                is OfferEntity -> item.feedback
                is CustomerFeedbackEntity -> item
                else -> { null }
            }

            feedback?.let {
                val key = "${it.name}${it.interactionId}${it.rank}"

                // Check if impression is already sent
                if (type == OutcomeType.IMPRESSION) {
                    val alreadySent = impressionSent.getOrDefault(key, true)
                    if (!alreadySent) {
                        return
                    }
                }

                viewModelScope.launch {
                    getOffersUseCase().recordImpression(it, type)
                    if (type == OutcomeType.IMPRESSION) {
                        impressionSent[key] = false
                    }
                }
            }
        }
    }

    /**
     * The impression check uses a key made of interactionId and offer index. It applies only when
     * both are present. Every other call always sends.
     */
    final override fun trackOfferOutcome(offer: OfferEntity, type: OutcomeType) {
        // Check if impression is already sent
        if (type == OutcomeType.IMPRESSION && offer.feedback != null && offer.feedback?.interactionId != null && offer.index != null) {
            val key = "${offer.feedback?.interactionId}${offer.index}"
            val alreadySent = impressionSent.getOrDefault(key, true)
            if (!alreadySent) {
                return
            }
            impressionSent[key] = false
        }

        viewModelScope.launch {
            offer.feedback?.let { getOffersUseCase().recordImpression(it, type) }
        }

    }

    final override fun setPendingRefresh(force: Boolean) { refreshPolicy.setOverride(force) }

    /**
     * Shows a single-action error dialog. Action index 0 is that one action, and choosing it
     * dismisses the dialog by the same tag used to show it.
     */
    /**
     * Dismissing the retry sheet keeps the error but as the common one, so the sheet is not shown
     * again for it.
     */
    final override fun dismissErrorDialog() {
        if (holdingsState.value is HoldingsUiState.Error) {
            holdingsState.value = HoldingsUiState.Error()
        }
    }

    fun showErrorDialog() {
        val positiveMsg = strings.get(an_2.a(15767))

        val tag = an_2.a(15770)

        // Show error dialog
        dialogManager.show(
            DialogConfig(
                title = strings.get(an_2.a(15768)),
                content = strings.get(an_2.a(15769)),
                icon = ProtonIcons.XRedCircle,
                dialogMode = DialogMode.Error,
                btnList = arrayListOf(positiveMsg),
                tag = tag
            )
        ) { wasRetrying ->
            if (wasRetrying == 0) {
                // Dismiss the error dialog
                dialogManager.dismissById(tag)
            }
        }
    }

    /**
     * Flips the shared masked flag, so every screen reading balanceMasked updates together.
     */
    fun toggleBalanceMask() {
        val currentValue = getStateUtil().balanceMasked.value
        getStateUtil().balanceMasked.value = !currentValue
    }

    /**
     * Builds the analytics value from a section prefix plus an include or exclude word. Insurances
     * and investments use their own pair of words. Sections other than the six listed get a fixed
     * value with no word appended.
     */
    fun trackSectionToggle(section: ProductSection, exclude: Boolean) {
        val sectionName = when (section) {
            ProductSection.INSURANCES,
            ProductSection.INVESTMENTS -> if (exclude) an_2.a(15774) else an_2.a(15775)

            else -> if (exclude) an_2.a(15772) else an_2.a(15773)
        }

        val sectionWithExclude = when (section) {
            ProductSection.ACCOUNTS -> an_2.a(15782) + sectionName
            ProductSection.CARDS -> an_2.a(15781) + sectionName
            ProductSection.LOANS -> an_2.a(15780) + sectionName
            ProductSection.INSURANCES -> an_2.a(15779) + sectionName
            ProductSection.INVESTMENTS -> an_2.a(15778) + sectionName
            ProductSection.MPFS -> an_2.a(15777) + sectionName
            else -> an_2.a(15776)
        }

        analytics.sendPageWithData(
            OperationAnalyticsID.HomeMiddleCategoryTileCTA.value,
            LinkedHashMap<String, String>().apply {
                put(an_2.a(15783), sectionWithExclude.toString())
            }
        )

    }

    /**
     * Tracks the toggle, updates the in-memory map at once so the UI reflects it, and persists the
     * state asynchronously for later screens.
     */
    final override fun updateSectionState(sectionId: ProductSection, expandable: Boolean) {
        trackSectionToggle(sectionId, expandable)
        sectionExpanded[sectionId] = expandable
        viewModelScope.launch {
            getStateUtil().saveAccountExpandableState(sectionId, expandable)
        }
    }

    /**
     * Link cards observer states to refresh policy
     */
    fun syncRefreshState() {
        getStateUtil().holdingsState = holdingsState
        getStateUtil().investmentsState = investmentsState

        if (holdingsState.value is HoldingsUiState.Success && investmentsState.value is HoldingsState.Success) {
            refreshPolicy.setActive(true)
        } else
            refreshPolicy.setActive(false)
    }

    open fun getSessionStore(): SessionStore = configProvider

    fun getAnalyticsLogger(): AnalyticsLogger = logger

    open fun getPortfolioSource(): PortfolioSource = holdingsDataSource

    open fun getInvestmentsUseCase(): GetInvestmentsUseCase = holdingsUseCase

    open fun getSessionInfo(): TokenProvider = sessionInfo

    /**
     * Collects the holdings flow; on first load it is combined with the investments flow
     */
    suspend fun getHoldingsFlow(
        forceRefresh: Boolean,
        onUpfrontApplication: (PortfolioEntity) -> Unit,
    ) {
        val holdingsFlow = getPortfolioSource().refreshPortfolios(forceRefresh)

        if (!isFirstLoad) {
            holdingsFlow
                .catch { onHoldingsLoadFailed() }
                .collect(HoldingsCallbackCollector(this, onUpfrontApplication))
            return
        }

        if (forceRefresh) {
            // track force refresh events
            getAnalyticsLogger().logCustomEvent(an_2.a(15787), emptyMap())
            getAnalyticsLogger().logCustomEvent(an_2.a(15788), emptyMap())
        }
        // The second argument tells the investments use case whether maintenance data exists for
        // this screen.
        val investmentsFlow = getInvestmentsUseCase().getInvestments(forceRefresh, maintenanceScreen != null)

        holdingsFlow
            .combine(investmentsFlow) { holdings, investments ->
                HoldingsFlowCombiner(this).combine(holdings, investments)
            }
            .catch { onHoldingsLoadFailed() }
            .onCompletion {
                if (forceRefresh) {
                    setPendingRefresh(false)
                }
            }
            .collect(HoldingsPortfolioCollector(this))
    }

    /**
     * Sets offers to Loading while keeping the current list. The feature flag then chooses between
     * the full holdings load and loading only the PEGA and UDP offers.
     */
    override fun getHoldingsOfferBanners() {
        offerBannersState.update { it.copy(offersUiState = OffersUiState.Loading) }
        viewModelScope.launch {
            if (featureFlags.isOffersInHoldingsEnabled())
                loadHoldingsData()
            else
                loadBaseHoldingsData()
        }
    }

    /**
     * Load holdings data
     */
    open fun loadHoldingsData(onUpfrontApplication: (Any?) -> Unit = {}, forceRefresh: Boolean = false) {
        // The default arguments make a plain call a non-forced load with a no-op
        // upfront-application callback.
        viewModelScope.launch {
            getHoldingsFlow(forceRefresh, onUpfrontApplication)
        }
    }

    fun onHoldingsLoadFailed() {
        // Only holdings are set to Error. Investments keep their last state.
        holdingsState.value = HoldingsUiState.Error()
    }

    open fun getOffersUseCase(): GetHoldingsOffersUseCase = offersUseCase

    fun getStateUtil(): HoldingsStateUtil = holdingsStateUtil

    open fun getLinkNavigator(): NavigationRouter = linkNavigator

    /**
     * Falls back to the masked value when the name is empty. Names longer than 23 characters are
     * cut to the first 23, trimmed, and given a suffix. For example, a 30-character name becomes
     * its first 23 characters with trailing spaces removed, plus the suffix. Names of 23
     * characters or fewer are returned unchanged.
     */
    final override fun getDisplayName(value: String, masked: String): String {
        var holdersName = value
        if (holdersName.length == 0) {
            holdersName = masked
        }
        val maxLength = 23

        if (holdersName.length > maxLength) {
            // Otherwise, cut it to fit the limit
            val prefix = holdersName.substring(0, maxLength)
            holdersName = prefix.trim() + an_2.a(15792)
        }
        return holdersName
    }

    /**
     * Picks the banner size and line limits from which texts have a value. With both title and
     * subtitle the layout is 274 by 144, with a 1-line title and a 3-line subtitle. With a title
     * only it is 220 by 90 with a 3-line title. With a subtitle only it is 267 by 137 with a
     * 5-line subtitle. With neither it returns null. Rich text gets an unspecified line height, so
     * its own spans decide the spacing.
     */
    final override fun getBannerTextLayout(title: String?, subtitle: String?): BannerLayout? {
        val titleStyle = Typography.title.copy(
            fontSize = 19.sp,
            lineHeight = if (containsSpanMarker(title)) TextUnit.Unspecified else 25.sp
        )
        val subtitleStyle = Typography.body.copy(
            fontSize = 17.sp,
            lineHeight = if (containsSpanMarker(subtitle)) TextUnit.Unspecified else 24.sp
        )
        return if (title.hasContent() && subtitle.hasContent())
            BannerLayout(274, 144, BannerText(title, titleStyle, 1, 15), BannerText(subtitle, subtitleStyle, 3, 13))
        else if (title.hasContent())
            BannerLayout(220, 90, BannerText(title, titleStyle, 3, 27))
        else if (subtitle.hasContent())
            BannerLayout(267, 137, message = BannerText(subtitle, subtitleStyle, 5, 13))
        else
            null
    }

    open fun isCustomHoldings(): Boolean = false

    open val shouldShowOffers: Boolean = false

    /**
     * Sends eventName as an analytics page with extraParams as its page data; with logScreenName
     * the page is opened under eventName first. async has no separate path here.
     */
    open fun trackEvent(eventName: String, extraParams: String, logScreenName: Boolean, async: Boolean) {
        if (logScreenName) analytics.trackScreen(eventName)
        analytics.setPageData(extraParams)
        analytics.sendPage(eventName)
    }

    /*
     * Function to load the offers from PEGA and UDP
     * */
    suspend fun loadBaseHoldingsData() {
        // Each offer source is a flow that emits once, so combine produces one emission after both
        // calls return. PEGA offers come before UDP offers, a null list counts as empty, and the
        // merged list is stored as Success.
        combine(
            flow { emit(getOffersUseCase().getPegaOffers()) },
            flow { emit(getOffersUseCase().getHoldingDefaultOffersFromUDP().offers) }
        ) { pegaOffers, udpOffers ->
            updateOffersState(ArrayList((pegaOffers.orEmpty() + udpOffers.orEmpty()).filterNotNull()), OffersUiState.Success())
        }.collect()
    }

    // Reports the customer's sub product codes as the product holdings
    fun trackProductHoldings(portfolio: PortfolioEntity) {
        // Collects the distinct, non-empty sub product codes of loans, CASA accounts, credit cards
        // and MPF products, in portfolio order. Other product types are skipped.
        val standardAnalytics = analytics
        val pageTracker = standardAnalytics.analytics
        val subProductCodes = ArrayList<String>()
        portfolio.getAllProducts().map { product ->
            when (product) {
                is LoanEntity -> {
                    if (!subProductCodes.contains(product.subProductCode)) {
                        if (product.subProductCode.length > 0) {
                            subProductCodes.add(product.subProductCode)
                        }
                    }
                }
                is CasaAccountEntity -> {
                    val subProductCode = product.subProductCode
                    if (!subProductCodes.contains(product.subProductCode)) {
                        if (subProductCode != null && subProductCode.length > 0) {
                            subProductCodes.add(subProductCode)
                        }
                    }
                }
                is CreditCardEntity -> {
                    val subProductCode = product.subProductCode
                    if (!subProductCodes.contains(product.subProductCode)) {
                        if (subProductCode != null && subProductCode.length > 0) {
                            subProductCodes.add(subProductCode)
                        }
                    }
                }
                is MPFEntity -> {
                    val subProductCode = product.subProductCode
                    if (!subProductCodes.contains(subProductCode)) {
                        if (subProductCode != null && subProductCode.length > 0) {
                            subProductCodes.add(subProductCode)
                        }
                    }
                }
                else -> Unit
            }
        }
        // Codes are joined with a separator after the first one, so codes A and B give A, then the
        // separator, then B. With no codes, the empty-holdings value stays.
        val emptyHoldings = an_2.a(15739)
        var productHoldings = emptyHoldings
        subProductCodes.map { code ->
            productHoldings = if (productHoldings == emptyHoldings) {
                code
            } else {
                productHoldings + an_2.a(15740) + code
            }
        }
        // The value is set on the global page tracker and read back. The portfolio-success
        // operation is tracked only when that read returns a non-empty value.
        pageTracker.analyticsGlobal?.productHoldings = productHoldings
        val reportedHoldings = standardAnalytics.analytics.analyticsGlobal?.productHoldings
        if (reportedHoldings != null && reportedHoldings.length > 0) {
            standardAnalytics.sendPage(OperationAnalyticsID.PortfolioSuccess.value)
        }
    }

    // Replaces the investments section with one that carries the investments error
    fun updatePortfolioResponseWithInvestmentErrorResponse(portfolio: PortfolioEntity): PortfolioEntity {
        val updatedPortfolio = portfolio.copy()
        val error = NGError(an_2.a(15741), an_2.a(15742))
        val investmentSection = InvestmentAccountSection(
            an_2.a(15743),
            balance = null,
            products = emptyList(),
            quickLinks = null,
            unrealizedGainOrLoss = null,
            selector = null,
            wealthLending = null,
            accountError = error
        )
        val sections = updatedPortfolio.sections.toMutableList()
        sections.removeIf { it.sectionId == ProductSection.INVESTMENTS }
        sections.add(investmentSection)
        updatedPortfolio.sections = sections
        return updatedPortfolio
    }

    /**
     * Quick links are taken only from a Success holdings state. A null or empty list leaves the
     * previous links in place.
     */
    fun updateQuickLinks() {
        if (holdingsState.value is HoldingsUiState.Success) {
            Logger.debug(an_2.a(15736))
            val quickLinks = (holdingsState.value as HoldingsUiState.Success).data.quickLinks
            if (!quickLinks.isNullOrEmpty()) {
                quickLinksState.value = quickLinks
            }
        }
    }

    /**
     * By default the portfolio passes through unchanged. Subclasses can override this to reshape
     * it.
     */
    open fun applyPortfolioOverrides(data: PortfolioEntity): PortfolioEntity = data

    fun onScreenVisible() {}

    fun onScreenHidden() {}

    fun onOffersDisplayed() {}

    fun getInitialTabIndex() = 0

    /**
     * This is the initial value of the banner state flow, which this class never changes.
     */
    sealed class BannerState {
        object Idle : BannerState()
        object Loading : BannerState()
    }

    /** One-off requests to the screen; the screen consumes each before acting on it. */
    sealed class ScreenEvent {
        object Reload : ScreenEvent()
    }
}
