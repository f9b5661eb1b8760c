/*
 * Drives the invest landing screen. It builds the category tiles shown to the user, and when a
 * tile is tapped it logs analytics and then opens a wealth route, an external page, a dialog or an
 * inner navigation action. Which tiles appear depends on login state and on remote feature flags
 * read through getConfigRepository(). Two state flows, FX membership and personalized insight, are
 * exposed read-only here. Extension functions in this package write them through the internal
 * mutable backing fields. Maintenance data is read once at construction and is consulted only when
 * the unit trust tile is tapped.
 */
package com.sc.feature_invest.ui.invest

import androidx.compose.ui.platform.UriHandler
import androidx.lifecycle.viewModelScope
import app.ui.callbacks.AuthenticationRouter
import app.ui.callbacks.WealthNavigator
import com.sc.analytics.model.AnalyticsWidgetProductName
import com.sc.connectivity.router.enums.WealthRoutes
import com.sc.core_config.domain.entities.IconsName
import com.sc.core_model.entities.MaintenanceScreenData
import com.sc.core_model.enum_.SSOSystem
import com.sc.feature_invest.navigation.InvestInnerNavigationActions
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.sso_card_view.InvestCategories
import connectivity.ConnectivityChecker
import crypto.StringLookup
import dialog.DialogConfig
import app.i18n.Translations
import app.i18n.Translator
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.shell.MaintenanceManager
import org.koin.core.component.inject
import app.invest.BsoiRepoHolder
import app.invest.InvestRepoHolder
import app.invest.InvestRepoProvider
import invest.ui.InvestmentDataCallbacks
import app.session3.AuthManager
import app.session3.DownloadHelper
import app.session3.SessionStore
import app.state3.FxMembershipState
import app.state3.ResponseState
import ui.invest.InvestCategoryTile
import ui.invest.InvestCategoryTiles
import app.analytics.AnalyticsLogger
import unnamed.trackAppsFlyerEvent
import unnamed.OperationAnalyticsID
import app.ui.buildIndexUrl
import app.ui.buildQueryUrl

/**
 * Constructor arguments arrive explicitly, and downloadHelper is forwarded to the base class. The
 * other collaborators are resolved lazily through Koin's inject, so each is looked up on first
 * access rather than at construction.
 */
class InvestViewModel(
    downloadHelper: DownloadHelper,
    private val logger: AnalyticsLogger,
    private val ssoRepository: BsoiRepoHolder,
    private val resourceProvider: MaintenanceManager,
) : BaseInvestViewModel(downloadHelper = downloadHelper) {

    internal val customerProfile by inject<SessionStore>()
    private val bcpConfig by inject<AuthManager>()
    private val accountRepository by inject<WealthNavigator>()
    private val dialogController by inject<DialogManager>()
    private val stringStore by inject<Translator>()
    private val ssoLauncher by inject<AuthenticationRouter>()
    /**
     * Internal rather than private so the fetchFxMembershipDetails extension in this package can
     * reach the repository; the insight repository below is internal for getPersonalizedInsight in
     * the same way.
     */
    internal val fxMembershipRepository by inject<InvestRepoHolder>()
    internal val personalizedInsightRepository by inject<InvestRepoProvider>()
    private val featureToggle by inject<ConnectivityChecker>()
    private val customerSegmentTracker by inject<InvestmentDataCallbacks>()

    val hasUnitTrustAccess = true
    val hasEquityAccess = true
    val isFxMembershipEnabled = true

    /**
     * Starts in the loading state. fetchFxMembershipDetails replaces it with a success or error
     * state, and the public property below exposes the same flow read-only.
     */
    internal val _fxMembershipState = MutableStateFlow<FxMembershipState>(FxMembershipState.FxMembershipLoading)
    val fxMembershipState: StateFlow<FxMembershipState> = _fxMembershipState

    /**
     * Starts empty. getPersonalizedInsight later sets it to loaded, initial or empty, depending on
     * the result.
     */
    internal val _personalizedInsightState = MutableStateFlow<ResponseState>(ResponseState.ResponseEmpty)
    val personalizedInsightState: StateFlow<ResponseState> = _personalizedInsightState

    /**
     * When false, getPersonalizedInsight never calls the repository and the state ends as
     * ResponseInitial.
     */
    internal var personalizedInsightEnabled = true

    /**
     * Evaluated once, when the view model is created, and never reassigned in this class, so later
     * changes in the maintenance manager are not seen here.
     */
    private var maintenanceData: MaintenanceScreenData? = resourceProvider[StringLookup.get(2025)]

    /**
     * Both onboarding flags must be exactly true to start in-app authentication. A null features
     * object, a missing onboarding block, or either step being false falls back to opening a web
     * page.
     */
    fun openAccount() {
        trackAppsFlyerEvent(OperationAnalyticsID.OpenOrRegisterOpenAccount)
        val unifiedOnBoardingFirstStepEnabled = configRepository.featuresDiff?.personalUnifiedOnBoarding?.firstStep == true
        val unifiedOnBoardingSecondStepEnabled = configRepository.featuresDiff?.personalUnifiedOnBoarding?.secondStep == true

        if (unifiedOnBoardingFirstStepEnabled && unifiedOnBoardingSecondStepEnabled) {
            ssoLauncher.handleAuthRequired()
        } else {
            // The URL ends with the current epoch time in milliseconds, so each call produces a
            // distinct URL.
            val url = "${configRepository.buildIndexUrl()}${StringLookup.get(2036)}${Date().time}"
            accountRepository.openOffer(url)
        }
    }

    fun openRegistrationPage() {
        val url = configRepository.buildQueryUrl()
        accountRepository.openCard(url)
    }

    /**
     * Single-argument overload. It checks connectivity first, showing the network-error dialog and
     * stopping when offline, and then delegates to the two-argument overload with a fixed label.
     */
    fun navigateToWealthRoute(routes: WealthRoutes) {
        if (!featureToggle.isNetworkAvailable()) {
            showNetworkErrorDialog()
            return
        }
        navigateToWealthRoute(routes, StringLookup.get(2038))
    }

    /**
     * Every tile passes the same connectivity gate before its type is examined, so an offline tap
     * only shows the network-error dialog. The activity argument is used only for equities, where
     * it is forwarded to fetchProductList. Types without a branch are ignored.
     */
    fun handleInvestNavigation(tile: InvestCategoryTile, activity: UriHandler? = null) {
        if (!featureToggle.isNetworkAvailable()) {
            showNetworkErrorDialog()
            return
        }
        when (tile.type) {
            InvestCategories.UNIT_TRUSTS -> {
                analytics.setDataValue(
                    StringLookup.get(2041),
                    AnalyticsWidgetProductName.HK_QUICK_TOOLS.value,
                )
                // The translated label serves twice: as the analytics value and as the navigation
                // label below.
                val label = Translations.translate(StringLookup.get(2047))
                analytics.sendPageWithData(
                    operation = OperationAnalyticsID.UnitTrustSSOCTA.value,
                    customParams = mapOf(StringLookup.get(2040) to label),
                )
                // Loads the OMF SSO system unless maintenance data is already present
                viewModelScope.launch {
                    // Failures are caught and only logged. The navigation call after the launch
                    // does not wait for this coroutine, so the route opens whether or not the load
                    // finishes or succeeds.
                    try {
                        if (maintenanceData == null) {
                            ssoRepository.bsoiRepository.getSsoUrl(SSOSystem.OMF)
                        }
                    } catch (e: Exception) {
                        logger.setScreenName(screenName = StringLookup.get(38270))
                    }
                }
                navigateToWealthRoute(WealthRoutes.OMF, label)
            }

            InvestCategories.EQUITIES -> {
                analytics.sendPage(OperationAnalyticsID.EquitiesSSOCTA.value)
                fetchProductList(tile.type, activity)
            }

            InvestCategories.LIVE_FX -> {
                handleLiveFxClick(tile)
            }

            InvestCategories.INSURE -> {
                analytics.sendPage(OperationAnalyticsID.InsureSSOInInvestPageCTA.value)
                trackHeroTileCta(Translations.translate(StringLookup.get(2048)))
                trackAppsFlyerEvent(OperationAnalyticsID.AppsFlyerInsuranceStart)

                // While bcpConfig reports foreground, the insure flow stops at an informational
                // dialog. Its single button dismisses the dialog by the same tag it was shown
                // with; otherwise the flow continues through checkNetworkThenRetry.
                if (bcpConfig.isInForeground()) {
                    val errorInsureBcpTag = StringLookup.get(2052)
                    dialogController.show(
                        config =
                            DialogConfig(
                                title = stringStore.get(StringLookup.get(2049)),
                                content = stringStore.get(StringLookup.get(2050)),
                                icon = ProtonIcons.WarningCircleBlue,
                                dialogMode = DialogMode.Info,
                                btnList = listOf(stringStore.get(StringLookup.get(2051))),
                                tag = errorInsureBcpTag,
                            ),
                        callback = { dialogController.dismissById(errorInsureBcpTag) },
                    )
                } else {
                    checkNetworkThenRetry()
                }
            }

            InvestCategories.INVEST_POWER -> {
                trackHeroTileCta(Translations.translate(StringLookup.get(2044)))
                // Opens customer service directly after the hero-tile event, without a wealth
                // route.
                accountRepository.openCustomerService()
            }

            InvestCategories.ONLINE_SP -> {
                // Online SP, goals planner and portfolio strength all navigate with the same fixed
                // label, while the analytics-tracked tiles pass their translated label.
                navigateToWealthRoute(
                    WealthRoutes.ONLINE_SP,
                    StringLookup.get(2042),
                )
            }

            InvestCategories.GOALS_PLANNER -> {
                navigateToWealthRoute(
                    WealthRoutes.BTO,
                    StringLookup.get(2042),
                )
            }

            InvestCategories.MY_WEALTH -> {
                analytics.setDataValue(
                    StringLookup.get(2041),
                    AnalyticsWidgetProductName.HK_QUICK_TOOLS.value,
                )
                val label = Translations.translate(StringLookup.get(2046))
                trackHeroTileCta(label)
                navigateToWealthRoute(
                    WealthRoutes.MY_WEALTH,
                    label,
                )
            }

            InvestCategories.MPF -> {
                // MPF is the only tile handled through the inner navigation actions rather than a
                // wealth route.
                trackHeroTileCta(Translations.translate(StringLookup.get(2043)))
                navigationActions.goToMPF()
            }

            InvestCategories.PORTFOLIO_STRENGTH -> {
                trackHeroTileCta(Translations.translate(StringLookup.get(2045)))
                navigateToWealthRoute(
                    WealthRoutes.PORTFOLIO_STRENGTH,
                    StringLookup.get(2042),
                )
            }

            else -> Unit
        }
    }

    /**
     * Investing is gated only on login state.
     */
    fun isInvestEnabled(): Boolean {
        return customerProfile.isLoggedIn
    }

    /**
     * Picks the title sent to customerSegmentTracker. It uses the segment name when that name is
     * present, non-empty and not the excluded value. Otherwise it uses the stored redirect URI, or
     * a fallback string when the URI is null. For example, a null segment with a stored URI shows
     * the URI, while any other non-empty segment name shows that name.
     */
    fun updateCustomerSegment() {
        val customerSegment = customerProfile.customerSegmentType?.name

        val redirectUri = (customerProfile.redirectUrl ?: StringLookup.get(2054))
        val redirectUriShow = if (customerSegment.isNullOrEmpty() || customerSegment == StringLookup.get(2055)) {
            redirectUri
        } else {
            customerSegment
        }
        customerSegmentTracker.setTitle(redirectUriShow)
    }

    /**
     * Shared by several tiles. The label becomes the single entry in the event's data map.
     */
    fun trackHeroTileCta(label: String) {
        analytics.sendPageWithData(
            operation = OperationAnalyticsID.InvestHeroTileCTA.value,
            customParams = mapOf(StringLookup.get(2056) to label),
        )
    }

    /**
     * LIVE_FX covers two tiles, told apart by icon. The HeroFx tile logs the SSO event and
     * navigates with its translated label. Any other icon is treated as the FX membership
     * promotion: it logs under the promotions widget name and navigates to the same route with the
     * fixed label.
     */
    private fun handleLiveFxClick(
        tile: InvestCategoryTile,
    ) {
        if (tile.protonIcons == ProtonIcons.HeroFx) {
            analytics.setDataValue(
                StringLookup.get(2041),
                AnalyticsWidgetProductName.HK_QUICK_TOOLS.value,
            )
            val label = Translations.translate(StringLookup.get(2053))
            analytics.sendPageWithData(
                operation = OperationAnalyticsID.LiveFXSSOCTA.value,
                customParams = mapOf(StringLookup.get(2040) to label),
            )
            navigateToWealthRoute(WealthRoutes.LIVEFX, label)
        } else {
            analytics.setDataValue(
                StringLookup.get(2041),
                AnalyticsWidgetProductName.HK_PROMOTIONS.value,
            )
            analytics.sendPage(OperationAnalyticsID.FxMembershipCTA.value)
            navigateToWealthRoute(WealthRoutes.LIVEFX, StringLookup.get(2042))
        }
    }

    /**
     * Builds tiles in a fixed order. Unit trusts, equities, live FX and insure are always added,
     * and MPF is always last. Online SP needs its flag and a logged-in user, invest power and my
     * wealth need login only, and goals planner needs only its flag. A logged-out user with both
     * flags off gets five tiles; a logged-in user with both flags on gets nine.
     */
    fun buildPromotionsCategory(icons: IconsName): List<InvestCategoryTile> {
        val list = ArrayList<InvestCategoryTile>()
        InvestCategoryTiles.addTile(
            list,
            InvestCategories.UNIT_TRUSTS,
            icons.search,
            ProtonIcons.HeroFunds,
            Translations.translate(StringLookup.get(2027)),
        )
        InvestCategoryTiles.addTile(
            list,
            InvestCategories.EQUITIES,
            icons.home,
            ProtonIcons.HeroEquities,
            Translations.translate(StringLookup.get(2028)),
        )
        InvestCategoryTiles.addTile(
            list,
            InvestCategories.LIVE_FX,
            icons.profile,
            ProtonIcons.HeroFx,
            Translations.translate(StringLookup.get(2029)),
        )
        InvestCategoryTiles.addTile(
            list,
            InvestCategories.INSURE,
            icons.cart,
            ProtonIcons.HeroInsurance,
            Translations.translate(StringLookup.get(2030)),
        )

        // A null features object or flag counts as off, because the comparison with true then
        // fails.
        if (configRepository.featuresDiff?.showOnlineSp?.show == true &&
            customerProfile.isLoggedIn
        ) {
            InvestCategoryTiles.addTile(
                list,
                InvestCategories.ONLINE_SP,
                icons.settings,
                ProtonIcons.OnlineSp,
                Translations.translate(StringLookup.get(2031)),
            )
        }

        if (customerProfile.isLoggedIn) {
            InvestCategoryTiles.addTile(
                list,
                InvestCategories.INVEST_POWER,
                icons.messages,
                ProtonIcons.Brivilor,
                Translations.translate(StringLookup.get(2032)),
            )
        }

        if (configRepository.featuresDiff?.showGoalsPlanner?.show == true) {
            InvestCategoryTiles.addTile(
                list,
                InvestCategories.GOALS_PLANNER,
                icons.settings,
                ProtonIcons.GoalPlanner,
                Translations.translate(StringLookup.get(2033)),
            )
        }

        if (customerProfile.isLoggedIn) {
            InvestCategoryTiles.addTile(
                list,
                InvestCategories.MY_WEALTH,
                icons.favorites,
                ProtonIcons.LightBulb,
                Translations.translate(StringLookup.get(2034)),
            )
        }

        InvestCategoryTiles.addTile(
            list,
            InvestCategories.MPF,
            icons.logout,
            ProtonIcons.Retirement2,
            Translations.translate(StringLookup.get(2035)),
        )
        // Returns a read-only copy, so callers cannot add to the working list.
        return list.toList()
    }
}
