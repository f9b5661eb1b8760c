/*
 * Holdings screen view model that fills in the screen-specific hooks of HoldingsBaseViewModel
 * while the base class drives the shared holdings flow. Loading fans out into concurrent
 * coroutines for offer banners and holdings. The offer banners state is set to Loading first and
 * then cleared of dismissed offers. Portfolio data passes through applyPortfolioOverrides, and
 * tracking, quick links and the logo dialog adjust values before delegating or navigating. Four
 * helpers are injected lazily and resolved only when a method first reads them.
 */
package com.sc.feature_portfolio.holdings

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.ui.TokenProvider
import com.sc.core_model.entities.AccountSection
import com.sc.core_model.entities.CreditCardEntity
import com.sc.core_model.entities.OfferEntity
import com.sc.core_model.entities.OutcomeType
import com.sc.core_model.entities.PortfolioEntity
import com.sc.core_model.entities.Product
import com.sc.core_model.entities.ProductAccountSection
import com.sc.core_model.entities.ProductSection
import com.sc.core_starter.i18n.Language
import com.sc.feature_portfolio.domain.use_cases.GetHoldingsOffersUseCase
import com.sc.feature_portfolio.domain.use_cases.GetInvestmentsUseCase
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogMode
import app.localization.AppConfig2
import crypto.StringDecryptor
import dialog.DialogConfig
import app.home.HomeSectionConfig
import app.i18n.Translations
import app.analytics.AnalyticsLogger
import app.wealth.holdings.HoldingsState
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import routing.NavigationRouter
import app.ui.callbacks.WealthNavigator
import org.koin.core.component.inject
import app.portfolio2.PortfolioSource
import app.session3.AuthManager
import app.session3.SessionStore
import holdings.offers.HoldingsUiState
import holdings.offers.OffersUiState
import java.util.Locale

/**
 * Every constructor argument is overridden as a property and also passed straight to the base
 * class, so both levels see the same instances.
 */
class HoldingsViewModel(
    val holdingsOffersUseCase: GetHoldingsOffersUseCase,
    val offerRepository: PortfolioSource,
    val holdingsUseCase: GetInvestmentsUseCase,
    val productRepository: NavigationRouter,
    val holdingsStateManager: SessionStore,
    val userInfoProvider: TokenProvider,
) : HoldingsBaseViewModel(
    holdingsOffersUseCase,
    offerRepository,
    holdingsUseCase,
    productRepository,
    holdingsStateManager,
    userInfoProvider,
) {
    /**
     * Koin injection with SYNCHRONIZED laziness builds each instance once, even when first read
     * from several threads, and only when `.value` is accessed.
     */
    private val urlParamsLazy: Lazy<AuthManager> = inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val featureFlagsLazy: Lazy<AppConfig2> = inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val dpsNavigatorLazy: Lazy<WealthNavigator> = inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val dialogManagerLazy: Lazy<DialogManager> = inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Login status is read once at construction, and the loading flag starts true before any data
     * request.
     */
    init {
        isUserLoggedIn = holdingsStateManager.isLoggedIn
        isLoading = true
    }

    /**
     * Only CARDS and LOANS get their own titles, and every other section id falls through to the
     * shared default title.
     */
    override fun getSectionTitle(section: AccountSection): String {
        return when (section.sectionId) {
            ProductSection.CARDS -> StringDecryptor.decrypt(28471)
            ProductSection.LOANS -> StringDecryptor.decrypt(28470)
            else -> StringDecryptor.decrypt(28472)
        }
    }

    /**
     * Only card product sections are rebuilt, with hasDebitCardBenefits forced to false on each
     * product. For example, with sections [CARDS with two cards, LOANS], both cards are copied
     * with the flag false and the LOANS section is returned as the same object.
     */
    override fun applyPortfolioOverrides(data: PortfolioEntity): PortfolioEntity {
        val updatedSections = data.sections.map { section ->
            if (section is ProductAccountSection && section.sectionId == ProductSection.CARDS) {
                val updatedProducts = section.products.map { product ->
                    (product as CreditCardEntity).copy(
                        hasDebitCardBenefits = false
                    )
                }
                section.copy(products = updatedProducts)
            } else {
                section
            }
        }

        return data.copy(sections = updatedSections)
    }

    override fun getTitle(): String = StringDecryptor.decrypt(28468)

    override fun loadHoldingsData(callback: (Any?) -> Unit, refresh: Boolean) {
        // Create the shared section config on first use
        val sectionConfig = HomeSectionConfig.getInstance()
        // One cache entry is dropped before every load, whether or not this is a refresh.
        sectionConfig.cache.remove(StringDecryptor.decrypt(28489))
        viewModelScope.launch {
            // The screen is logged only on refresh, not on the first load.
            if (refresh) {
                AnalyticsLogger.AnalyticsDefaults.logScreen(logger, StringDecryptor.decrypt(28903))
            }
            // These children run concurrently under one parent job, so a failure in one cancels
            // its siblings. The callback is handed to fetchHoldings only.
            launch { getHoldingsOfferBanners() }
            launch { getHoldingsFlow(refresh, callback) }
            launch { loadAdditionalData() }
        }
    }

    // Nothing further to load for this screen.
    private suspend fun loadAdditionalData() {}

    /**
     * The Loading state is published before the load starts, and the load runs in its own
     * coroutine, so this returns at once.
     */
    override fun getHoldingsOfferBanners() {
        offerBannersState.update { it.copy(offersUiState = OffersUiState.Loading) }
        viewModelScope.launch { loadBaseHoldingsData() }
    }

    /**
     * Path and deviceName are appended, each after its own separator, only when extraParams
     * contains the marker. Otherwise the parameters pass to the base class unchanged.
     */
    override fun trackEvent(eventName: String, extraParams: String, logScreenName: Boolean, async: Boolean) {
        if (extraParams.contains(StringDecryptor.decrypt(28476))) {
            val path = urlParamsLazy.value.path
            val deviceName = urlParamsLazy.value.deviceName
            super.trackEvent(
                eventName,
                extraParams + StringDecryptor.decrypt(28477) + path + StringDecryptor.decrypt(28478) + deviceName,
                logScreenName,
                async
            )
        } else {
            super.trackEvent(eventName, extraParams, logScreenName, async)
        }
    }

    /**
     * Only the first quick link whose link matches is checked. If its label matches, the result is
     * link + separator + accountNumber. The first element of the result is false on every path.
     */
    override fun handleQuickAction(link: String, product: Product?): Pair<Boolean, String> {
        if (product is CreditCardEntity) {
            val quickLink = product.quickLinks?.filter { it.link == link }?.firstOrNull()
            if (quickLink != null && quickLink.label == StringDecryptor.decrypt(28479)) {
                val resolvedLink = "${quickLink.link}${StringDecryptor.decrypt(28480)}${product.accountNumber}"
                return Pair(false, resolvedLink)
            }
        }
        return Pair(false, link)
    }

    fun startLoading() {
        isLoading = true
    }

    val itemCount: Int = 1

    /**
     * Every offer with this id is removed, null entries are kept, and a DISMISSED outcome is then
     * tracked for the offer.
     */
    override fun onOfferShown(offer: OfferEntity) {
        val offerId = offer.id
        offerBannersState.update {
            it.copy(
                offers = offerBannersState.value.offers
                    ?.filter { offerItem -> offerItem?.id != offerId }
                    ?.toMutableList()
            )
        }
        trackOfferOutcome(offer, OutcomeType.DISMISSED)
    }

    override val shouldShowOffers: Boolean = true

    override fun openDpsInfo(context: Context) {
        // A versionName of "zh_hk" uppercases to "ZH_HK", matches Language.ZH_HK.name and selects
        // zhHkUrl. Any other value selects defaultUrl.
        val uppercase: String = featureFlagsLazy.value.versionName.uppercase(Locale.ROOT)
        val dpsUrl: String =
            if (uppercase == Language.ZH_HK.name) featureFlagsLazy.value.features.dps.logoUrls.zhHkUrl else featureFlagsLazy.value.features.dps.logoUrls.defaultUrl
        // An empty URL shows no dialog. Only button index 0 starts navigation, with the call stack
        // reset.
        if (dpsUrl.length > 0) {
            dialogManagerLazy.value.show(
                DialogConfig(
                    title = Translations.translate(StringDecryptor.decrypt(28484)),
                    icon = ProtonIcons.WarningCircle,
                    dialogMode = DialogMode.Info,
                    btnList = listOf(
                        Translations.translate(StringDecryptor.decrypt(28485)),
                        Translations.translate(StringDecryptor.decrypt(28486))
                    ),
                    tag = StringDecryptor.decrypt(28487),
                ),
            ) { buttonIndex ->
                if (buttonIndex == 0) {
                    dpsNavigatorLazy.value.startSignIn(
                        StringDecryptor.decrypt(49425),
                        dpsUrl,
                        true,
                        false,
                        close = true
                    )
                }
            }
        }
    }

    val offersEnabled: Boolean = true

    /**
     * Both states and stateUtil are reset before the reload so the screen shows Loading until
     * fresh data arrives, and reloadHoldings is called with true.
     */
    override fun onAddAccount() {
        holdingsState.value = HoldingsUiState.Loading
        investmentsState.value = HoldingsState.Loading
        getStateUtil().reset()
        reloadHoldings()
    }

    /**
     * Resume and pause need no work on this screen.
     */
    fun onScreenResumed() {}

    fun onScreenPaused() {}

    override fun hasAccounts(): Boolean =
        (holdingsState.value as? HoldingsUiState.Success)?.data?.getAllProducts()?.isNotEmpty() == true

    // Like a pause, it needs no work on this screen.
    override fun onCardsLoaded() {}
}
