/*
 * Builds the invest "for you" tab: it shows a spinner, an error state or the content depending on
 * the view model's product-list state. The content is a bottom-sheet scaffold with the SSO entry
 * points drawn behind it and a scrolling sheet of sections in front. Every section reads state
 * from the shared InvestViewModel, collected as Compose state. Clicks go back to the view model's
 * navigators, together with analytics `operation` calls. The sheet's peek height comes from the
 * measured height of the entry points, so the layout settles one frame after that measurement. A
 * single personalized-insight state drives both the "view more" link and the insight banner, and
 * each of them handles the loaded, empty and initial cases in its own way.
 */
package com.sc.feature_invest.ui.invest

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.placeholder.placeholder
import com.sc.core_config.LocalTranslations as CoreLocalTranslations
import com.sc.feature_invest.ui.ShowError
import com.sc.feature_invest.ui.HandleLoadingState
import com.sc.feature_invest.ui.InvestState
import com.sc.feature_invest.ui.cip.InvestmentProfileView
import com.sc.feature_invest.ui.sso_entry.SsoEntryPoints
import com.sc.ui.proton.R
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.compose.LocalTranslations
import com.sc.ui_components.feature.enjoyfullbanking.EnjoyFullBankingService
import com.sc.ui_components.item.InvestWealthItemView
import com.sc.ui_components.item.InvestWealthShimmer
import com.sc.ui_components.item.buildMembershipDescription
import com.sc.ui_components.item.buildTitlePair
import com.sc.ui_components.trustmarkspinner.TrustmarkSpinner
import com.sc.connectivity.router.enums.WealthRoutes
import com.sc.ui_components.sso_card_view.InvestCategories
import ui.invest.InvestCategoryTile
import crypto.StringLookup
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.shimmer
import app.entity.PersonalizedInsightEntity
import app.i18n.translate
import holdings.offers.ReferNowOffersState
import org.koin.androidx.compose.koinViewModel
import app.state3.ActionState.ActionFailed
import app.state3.ActionState.ActionIdle
import app.state3.FxMembershipState
import app.network.response.Outcome
import app.session3.isProspect
import com.sc.core_model.entities.CipEntity
import app.state3.FxMembershipState.FxMembershipError
import app.state3.FxMembershipState.FxMembershipLoading
import app.state3.FxMembershipState.FxMembershipSuccess
import app.state3.ResponseState
import app.state3.ResponseState.ResponseEmpty
import app.state3.ResponseState.ResponseInitial
import app.state3.ResponseState.ResponseLoaded
import app.theme.ThemeColor
import app.theme3.Typography
import unnamed.OperationAnalyticsID
import unnamed.trackOperation

/**
 * Entry composable for the tab. While `productListState` is loading or failed, it replaces the
 * whole content; any other value, idle included, shows the full screen.
 */
@Composable
public fun InvestForYouScreen(modifier: Modifier) {
    val viewModel: InvestViewModel = koinViewModel()
    // The screen state is LiveData observed as nullable Compose state, so it is null until the
    // first value arrives. Loading handling is skipped until then.
    val screenStateInvest by viewModel.screenState.observeAsState()
    val productListState by viewModel.productListState.collectAsState()
    // Runs on every recomposition while a screen state exists, and passes the view model along so
    // the handler can react to that state.
    screenStateInvest?.let { HandleLoadingState(it, viewModel) }
    val uriHandler = LocalUriHandler.current
    // Collected from the empty refer-now list flow of `BaseInvestViewModel`'s companion rather than
    // from this screen's view model instance, then handed down to the content composable.
    val referNowOffersState by remember { BaseInvestViewModel.createEmptyListState() }.collectAsState()
    // Started once when the screen enters composition; it does no work.
    LaunchedEffect(Unit) {
    }
    Box(modifier = modifier.fillMaxSize().testTag(StringLookup.lookup(35978))) {
        when (productListState) {
            // ActionFailed is what fetchProductList sets while the portfolios load. ActionState has
            // no error state (a failed load ends as ActionIdle), so the content is shown for every
            // other value.
            ActionFailed -> TrustmarkSpinner()
            else -> InvestScreen(viewModel, uriHandler, referNowOffersState)
        }
    }
}

/**
 * Lays out the sheet sections from several StateFlows collected with lifecycle awareness, so
 * collection pauses while the lifecycle is below started.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun InvestScreen(
    viewModel: InvestViewModel,
    uriHandler: UriHandler,
    referNowOffersState: ReferNowOffersState?
) {
    val fxMembershipState by viewModel.fxMembershipState.collectAsStateWithLifecycle()
    val personalizedInsight by viewModel.personalizedInsightState.collectAsStateWithLifecycle()
    val movgSectionState by viewModel.marketViewState.collectAsStateWithLifecycle()
    val wealthNeedsState by viewModel.wealthNeedsState.collectAsStateWithLifecycle()
    // Pixel height of the entry points behind the sheet. It stays 0 until `onSizeChanged` first
    // reports a size, and each change recomposes the peek calculation.
    var contentHeight by remember { mutableStateOf(0) }

    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Copies the height constraint from the `BoxWithConstraints` scope. The peek is measured
        // against the space this box actually receives, not against the screen.
        val maxHeight = maxHeight
        val scaffoldState = rememberBottomSheetScaffoldState()
        val density = LocalDensity.current

        // The sheet peeks up to the top of the entry points measured behind it.
        val peek = if (contentHeight > 0) {
            maxHeight - with(density) { contentHeight.toDp() }
        } else 0.dp
        // Zero sheet elevation and a transparent scaffold background let the entry points behind
        // the sheet show through.
        BottomSheetScaffold(
            sheetContent = {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 15.dp)
                ) {
                    // `isProspect()` can return null, and null counts as not a prospect. Prospects
                    // only see the open-account banner; everyone else gets the investment
                    // sections.
                    if (viewModel.customerProfile.isProspect() ?: false) {
                        Spacer(modifier = Modifier.height(25.dp))
                        EnjoyFullBankingService(
                            fullBanking = viewModel::openAccount,
                            registerExperience = viewModel::openRegistrationPage
                        )
                    } else {
                        // Both conditions must hold for the insights header, the
                        // portfolio-strength tile and the insight banner to appear.
                        if (viewModel.hasEquityAccess && viewModel.isInvestEnabled()) {
                            Spacer(modifier = Modifier.height(25.dp))
                            Row(
                                modifier = Modifier.fillMaxWidth()
                            ) {

                                Text(
                                    text = CoreLocalTranslations.current.resolve(StringLookup.lookup(15835), null),
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .weight(1f)
                                        .testTag(StringLookup.lookup(15837)),
                                    color = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor(),
                                    style = Typography.sectionTitle.copy(lineHeight = 18.62.sp)
                                )
                                // The link's own click handler logs the "view more" analytics
                                // event before calling this callback. Offline, the insight is not
                                // opened and a no-internet error is shown instead.
                                DisplayViewMoreButton(
                                    personalizedInsight = personalizedInsight,
                                    onClickViewMore = { notificationId ->
                                        if (!viewModel.connectivity.isNetworkAvailable()) {
                                            viewModel.showNetworkErrorDialog()
                                        } else {
                                            viewModel.wealthNavigator.openNotifications(notificationId)
                                        }
                                    }
                                )
                            }
                            Spacer(modifier = Modifier.height(10.dp))
                            // Logs the analytics event first, then navigates to the
                            // portfolio-strength wealth route.
                            ShowPortfolioStrengthTile {
                                OperationAnalyticsID.PortfolioStrengthMiddleCTA.trackOperation(LinkedHashMap())
                                viewModel.navigateToWealthRoute(
                                    WealthRoutes.PORTFOLIO_STRENGTH
                                )
                            }
                            //Personalized insight banner
                            ShowPersonalizedInsightsTile(
                                personalizedInsight
                            ) { notificationId ->
                                OperationAnalyticsID.PortfolioUpdateCTA.trackOperation(LinkedHashMap())
                                if (!viewModel.connectivity.isNetworkAvailable()) {
                                    viewModel.showNetworkErrorDialog()
                                } else {
                                    viewModel.wealthNavigator.openNotifications(notificationId)
                                }
                            }
                        }
                        if (viewModel.hasUnitTrustAccess) {
                            Spacer(modifier = Modifier.height(25.dp))
                            // The lambda forwards its two arguments unchanged to
                            // `navigateToDetails`.
                            viewModel.investRepository.ShowPanel(
                                true,
                                wealthNeedsState
                            ) { first, second ->
                                viewModel.navigationActions.gotoInvestArticleListPage(first, second)
                            }
                        }
                        Spacer(modifier = Modifier.height(25.dp))
                        Text(
                            text = CoreLocalTranslations.current.resolve(StringLookup.lookup(15840), null),
                            modifier = Modifier.fillMaxWidth(),
                            color = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor(),
                            style = Typography.sectionTitle
                        )
                        // The FX membership tile is shown only when this flag is set. The section
                        // title above it is rendered either way.
                        if (viewModel.isFxMembershipEnabled) {
                            Spacer(modifier = Modifier.height(10.dp))
                            ShowFxMembershipView(fxMembershipState)
                        }
                        Spacer(modifier = Modifier.height(10.dp))
                        // Passes the observed LiveData `State` itself rather than its value, so
                        // the profile view reads the current value when it composes.
                        InvestmentProfileView(viewModel.cipResult.observeAsState() as State<Outcome<CipEntity>>)
                        if (viewModel.hasUnitTrustAccess) {
                            Spacer(modifier = Modifier.height(25.dp))
                            // Two callbacks feed the market views section: a two-argument one for
                            // details navigation and a five-argument one forwarded in the same
                            // order to `navigateToMarketView`.
                            viewModel.investRepository.ShowDetailPanel(
                                true,
                                movgSectionState,
                                { first, second ->
                                    viewModel.navigationActions.gotoInvestArticleListPage(first, second)
                                },
                                { first, second, third, fourth, fifth ->
                                    viewModel.navigationActions.goToInvestHouseView(
                                        first,
                                        second,
                                        third,
                                        fourth,
                                        fifth
                                    )
                                }
                            )
                        }
                    }
                    // Bottom padding added after both the prospect and the non-prospect content.
                    Spacer(modifier = Modifier.height(30.dp))
                }
            },
            scaffoldState = scaffoldState,
            sheetElevation = 0.dp,
            sheetBackgroundColor = ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.composeColor(),
            sheetPeekHeight = peek,
            backgroundColor = Color.Transparent
        )
        {
            // The main content of the scaffold, drawn behind the sheet. Its measured height feeds
            // `contentHeight`, which in turn sets the sheet's peek height.
            SsoEntryPoints(
                Modifier.onSizeChanged { contentHeight = it.height },
                viewModel,
                onCategoryClick = { viewModel.handleInvestNavigation(it, uriHandler) }
            )
        }
    }
}

/**
 * Renders the insight banner from a response state. It shows nothing before loading starts and for
 * any unhandled state.
 */
@Composable
fun ShowPersonalizedInsightsTile(
    personalizedInsightState: ResponseState,
    onClick: (String) -> Unit,
) {
    when (personalizedInsightState) {
        is ResponseInitial -> {

        }

        is ResponseLoaded -> {

            // The smart cast from the `is ResponseLoaded` branch exposes `response` as a
            // PersonalizedInsightEntity.
            val personalizedInsight: PersonalizedInsightEntity = personalizedInsightState.response
            // All three fields must be non-empty, or nothing is drawn, including the leading
            // spacer. The "view more" link checks only the notification id, so it can appear while
            // this banner does not.
            if (personalizedInsight.displaySubTitle.isNotEmpty() &&
                personalizedInsight.displayTitle.isNotEmpty() &&
                personalizedInsight.notificationId.isNotEmpty()
            ) {

                Spacer(modifier = Modifier.height(10.dp))
                InvestWealthItemView(
                    title = Pair(translate(personalizedInsight.displayTitle), StringLookup.lookup(35982)),
                    description = AnnotatedString(personalizedInsight.displaySubTitle),
                    iconId = R.drawable.lightbulb_coloured,
                    iconTint = ThemeColor.UnspecifiedColor,
                    onClick = {
                        onClick(personalizedInsight.notificationId)
                    },
                    tag = StringLookup.lookup(35983)
                )
            }
        }

        // An empty response shows an 85.dp shimmer placeholder here, not a blank space.
        ResponseEmpty -> {
            Spacer(modifier = Modifier.height(10.dp))
            InvestWealthShimmer(modifier = Modifier.height(85.dp), tag = StringLookup.lookup(35984))
        }

        else -> {

        }
    }
}

/**
 * Stateless tile that always renders the same content. The only variable part is the click
 * callback supplied by the caller.
 */
@Composable
fun ShowPortfolioStrengthTile(
    onItemClick: () -> Unit
) {
    InvestWealthItemView(
        title = Pair(
            LocalTranslations.current.translate(StringLookup.lookup(35986), null),
            StringLookup.lookup(35987)
        ),
        description = buildAnnotatedString { append(translate(StringLookup.lookup(35988))) },
        iconId = ProtonIcons.Stari.id,
        iconTint = ThemeColor.UnspecifiedColor,
        onClick = onItemClick,
        tag = StringLookup.lookup(35990),
    )
}

/**
 * Shows the "view more" link once an insight with a notification id has loaded, and a fixed-size
 * shimmer box while the response is empty.
 */
@Composable
private fun DisplayViewMoreButton(
    personalizedInsight: ResponseState,
    onClickViewMore: (String) -> Unit
) {
    when (personalizedInsight) {
        // Matches the singleton `ResponseInitial` by equality, whereas the banner uses an `is`
        // check for the same case. Both render nothing.
        ResponseInitial -> {

        }

        is ResponseLoaded -> {

            val notificationId = personalizedInsight.response.notificationId
            // Only the notification id is checked. An insight with an empty title or subtitle
            // still gets this link.
            if (notificationId.isNotEmpty()) {
                Text(
                    text = CoreLocalTranslations.current.resolve(StringLookup.lookup(35991), null),
                    modifier = Modifier
                        .wrapContentSize()
                        .clickable {
                            // The analytics event is logged here on every tap, before the caller's
                            // connectivity check decides whether the insight actually opens.
                            OperationAnalyticsID.ViewMoreCTA.trackOperation(LinkedHashMap())
                            onClickViewMore(notificationId)
                        }
                        .testTag(StringLookup.lookup(35992)),
                    color = ThemeColor.ThemeAttrColor.GlobalColorGreyLightestAttr.composeColor(),
                    style = Typography.link,
                )
            }
        }

        ResponseEmpty -> {
            // A 61×16.dp placeholder box shown in the link's position while the insight response
            // is empty.
            Box(
                modifier = Modifier
                    .height(16.dp)
                    .width(61.dp)
                    .placeholder(
                        visible = true,
                        color = ThemeColor.ResourceColor.WhiteLighterRes.composeColor(),
                        highlight = PlaceholderHighlight.shimmer(highlightColor = ThemeColor.ResourceColor.WhiteRes.composeColor())
                    )
            )
        }

        else -> {

        }
    }
}


/**
 * Draws the FX membership tile for success, error or loading. It resolves the view model itself,
 * and Koin returns the screen's instance when both are under the same ViewModelStoreOwner.
 */
@Composable
private fun ShowFxMembershipView(
    fxMembershipState: FxMembershipState,
) {
    val viewModel: InvestViewModel = koinViewModel()
    val uriHandler = LocalUriHandler.current
    // Any membership state other than success, error or loading renders nothing.
    when (fxMembershipState) {
        is FxMembershipSuccess -> {

            // On success, the title and description are built from the membership details, and the
            // icon is tinted with the current membership's colour, which is null when there is no
            // current membership.
            InvestWealthItemView(title = buildTitlePair(fxMembershipState.details.membershipDescription),
                description = buildMembershipDescription(fxMembershipState.details),
                iconId = ProtonIcons.DiamondFx.id,
                iconTint = fxMembershipState.details.currentMembership?.color,
                onClick = {
                    viewModel.handleInvestNavigation(
                        InvestCategoryTile(
                            InvestCategories.LIVE_FX,
                            StringLookup.lookup(9286),
                            null,
                            translate(StringLookup.lookup(9285))
                        ),
                        uriHandler
                    )
                },
            )
        }

        is FxMembershipError -> {
            // The error tile uses the default title pair and shows the error message as its
            // description, with no icon set.
            InvestWealthItemView(
                title = buildTitlePair(),
                description = buildMembershipDescription(description = fxMembershipState.message),
                onClick = {
                    viewModel.handleInvestNavigation(
                        InvestCategoryTile(
                            InvestCategories.LIVE_FX,
                            StringLookup.lookup(9276),
                            null,
                            translate(StringLookup.lookup(9275))
                        ),
                        uriHandler
                    )
                },
            )

        }

        // While the membership is loading, an 85.dp shimmer with its own test tag takes the tile's
        // place.
        FxMembershipLoading -> {
            InvestWealthShimmer(modifier = Modifier.height(85.dp), tag = StringLookup.lookup(35993))
        }

        else -> {

        }
    }

}
