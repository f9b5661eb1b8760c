/*
 * Shows the detail overview of one investment portfolio, driven by the LiveData of
 * OverviewDetailsViewModel. OverviewDetailScreen asks the view model to load details once. It then
 * shows a loader, the detail view or an error popup, chosen from the error flag and the Outcome in
 * investmentDetails. OverviewDetailView lays out an app bar, a top summary and the holdings list.
 * It may add a bottom button from InvestmentDetailBottomButton that hands off to
 * navigateToWealthPlatform. Leaving through the error popup clears both LiveData values first, so
 * a later visit that reuses the same view model does not reopen on the old error or data.
 */
package com.sc.feature_wealth.ui.investment.investment_L2.overview

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sc.analytics.analyticsEnum.AppKey
import com.sc.core_config.LocalStringResolver
import com.sc.core_model.entities.InvestmentDetailsEntity
import com.sc.core_model.entities.InvestmentEntity
import com.sc.feature_smartappbar.ui.appbar.InvestmentDetailsAppBar
import com.sc.feature_wealth.ui.common.DetailsTopSection
import com.sc.feature_wealth.ui.common.ErrorPopUp
import com.sc.feature_wealth.ui.common.LoaderView
import com.sc.feature_wealth.ui.investment.items.HoldingsView
import com.sc.feature_wealth.ui.investment.viewmodel.BaseOverviewDetailsViewModel
import com.sc.feature_wealth.ui.investment.viewmodel.InvestmentsProductType
import com.sc.feature_wealth.ui.investment.viewmodel.OverviewDetailsViewModel
import com.sc.ui.proton.button.ProtonButton
import org.koin.androidx.compose.getViewModel
import app.theme.ThemeColor.ResourceColor
import palette.compose.surface.SurfaceColor
import app.network.response.Outcome
import strings.StringLookup
import app.i18n.translate
import app.theme3.Typography
import unnamed.OperationAnalyticsID
import unnamed.trackOperationFields

/**
 * Entry composable for the screen; the error flag takes priority over the loading outcome, so a
 * stale Success is hidden whenever showError is true.
 */
@Composable
fun OverviewDetailScreen(
    overviewDetailsViewModel: OverviewDetailsViewModel = getViewModel(),
    portfolioId: String,
    portfolioName: String,
    hasISAAccount: Boolean,
    hasTradingAccount: Boolean,
    investmentEntity: InvestmentEntity,
    onBackButtonPressed: () -> Unit,
) {
    // Before the LiveData holds a value this is null, which falls into the empty else branch
    // below, so nothing is drawn until setupDetails posts Empty, Success or Failure.
    val uiState by overviewDetailsViewModel.investmentDetails.observeAsState()
    val errorState by overviewDetailsViewModel.showError.observeAsState()
    // Local flag so that logOverviewError fires once per error appearance rather than on every
    // recomposition; Empty and Success set it back to false, so a later failure is logged again.
    var showErrorState by remember { mutableStateOf(false) }
    // Resets investmentDetails to null and showError to false before calling back, otherwise the
    // view model would still hold the failure when this screen is composed again.
    val backOnError = {
        overviewDetailsViewModel.investmentDetails.value = null
        overviewDetailsViewModel.showError.value = false
        onBackButtonPressed()
    }

    // Keyed on Unit, so tracking and setupDetails run only when the screen first enters
    // composition; new portfolioId or investmentEntity arguments on recomposition do not trigger a
    // reload.
    LaunchedEffect(Unit) {
        overviewDetailsViewModel.analytics.value.trackScreen(AppKey.OverviewDetails.value)
        overviewDetailsViewModel.setupDetails(
            portfolioId,
            portfolioName,
            investmentEntity,
        )
    }

    Column(
        modifier =
            Modifier
                .navigationBarsPadding()
                .clipToBounds()
                .fillMaxSize()
                .background(SurfaceColor.Background.composeColor())
                // consumes taps on the background
                .clickable { },
    ) {
        when {
            // Compared with true because observeAsState gives a nullable Boolean; both null and
            // false fall through to the Outcome branch.
            errorState == true -> {
                if (!showErrorState) {
                    showErrorState = true
                    BaseOverviewDetailsViewModel.logOverviewError()
                }
                ErrorPopUp(backOnError)
            }

            else -> {
                // Captured into a local val so the smart cast to each Outcome subtype works on the
                // delegated state.
                when (val state = uiState) {
                    is Outcome.Empty -> {
                        showErrorState = false
                        LoaderView(
                            Modifier
                                .size(120.dp)
                                .fillMaxHeight()
                                .align(Alignment.CenterHorizontally),
                            true,
                        )
                    }

                    is Outcome.Success -> {
                        showErrorState = false
                        // A Success whose data is null draws nothing at all, neither loader nor
                        // popup. The entity id is passed as productType, and isEnabled goes
                        // positionally into displayPrefixKey.
                        state.data?.let { investDetails ->
                            OverviewDetailView(
                                onBackButtonPressed,
                                overviewDetailsViewModel,
                                investmentEntity.id,
                                investDetails,
                                hasISAAccount = hasISAAccount,
                                hasTradingAccount = hasTradingAccount,
                                overviewDetailsViewModel.isEnabled,
                            )
                        }
                    }

                    is Outcome.Failure -> {
                        // Same once-only logging guard as the error-flag branch, so a Failure
                        // outcome and a true error flag share one log call per appearance.
                        if (!showErrorState) {
                            showErrorState = true
                            BaseOverviewDetailsViewModel.logOverviewError()
                        }
                        ErrorPopUp(backOnError)
                    }

                    else -> {}
                }
            }
        }
    }
}

/**
 * Lays out the loaded details; productType decides the bottom button and its label, while growth
 * and the more icon depend on the view model's own investmentEntity id.
 */
@Composable
fun OverviewDetailView(
    onBackButtonPressed: () -> Unit,
    overviewDetailsViewModel: OverviewDetailsViewModel,
    productType: String,
    investDetailsEntity: InvestmentDetailsEntity,
    hasISAAccount: Boolean,
    hasTradingAccount: Boolean,
    displayPrefixKey: Boolean = false,
) {
    // Read here, inside composition, because the click lambda below runs outside composition and
    // cannot read a CompositionLocal.
    val uriHandler = LocalUriHandler.current
    Scaffold(
        topBar = {
            InvestmentDetailsAppBar(
                backButtonCallback = {
                    overviewDetailsViewModel.analytics.value.sendPage(
                        OperationAnalyticsID.InvestmentByOverviewL2BackCTA.value
                    )
                    onBackButtonPressed()
                },
                title = overviewDetailsViewModel.displayName,
            )
        },
        bottomBar = {
            if (overviewDetailsViewModel.excludedTypes.any { it == productType }) {
                // The bottom bar exists only when productType equals an entry of excludedTypes;
                // for any other type the Scaffold has no bottom bar.
                InvestmentDetailBottomButton(
                    productType,
                    {
                        // Picks the analytics event by type: FUND and EQUITY each track their own
                        // event, any other type tracks nothing, but navigation happens in every
                        // case.
                        if (productType == InvestmentsProductType.FUND.value) {
                            OperationAnalyticsID.UnitTrustSSOCTA.trackOperationFields()
                        } else if (productType == InvestmentsProductType.EQUITY.value) {
                            OperationAnalyticsID.EquitiesSSOCTA.trackOperationFields()
                        }
                        overviewDetailsViewModel.navigateToWealthPlatform(
                            productType,
                            uriHandler, hasTradingAccount
                        )
                    },
                )
            }
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .padding(start = 5.dp),
            ) {
                // Growth is null whenever the view model's investmentEntity id appears in
                // supportedTypes, so DetailsTopSection gets no gain or loss value for those ids.
                DetailsTopSection(
                    displayName = translate(StringLookup.get(39353)),
                    displayBalance = investDetailsEntity.product?.displayBalance,
                    subtitle = translate(StringLookup.get(39354)),
                    // growth is hidden for the supported investment types
                    growth = if (overviewDetailsViewModel.supportedTypes.any {
                            it == overviewDetailsViewModel.investmentEntity.id
                        }) null else (investDetailsEntity.product as? InvestmentEntity)?.unrealizedGainOrLoss,
                    category = overviewDetailsViewModel.category,
                    displayPrefixKey = displayPrefixKey,
                    onTooltip = {
                        OperationAnalyticsID.InvestmentByOverviewL2PageTooltipCTA.trackOperationFields()
                    }
                )

                // With null holdings the list is omitted, and item taps do nothing.
                investDetailsEntity.holdings?.let {
                    HoldingsView(
                        holdingsList = it,
                        itemListener = {},
                    )
                }
            }
        }
    )
}

/**
 * Full-width button on a white box; its label depends on productType and the click is passed
 * straight through to the caller.
 */
@Composable
fun InvestmentDetailBottomButton(
    productType: String,
    onBottomButtonPressed: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(ResourceColor.WhiteRes.composeColor()),
    ) {
        Row(modifier = Modifier.align(Alignment.BottomCenter)) {
            ProtonButton(
                onClick = { onBottomButtonPressed() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 25.dp, vertical = 17.dp),
                content = {
                    Text(
                        text = when (productType) {
                            // FUND and EQUITY labels are resolved through LocalStringResolver; any
                            // other type shows the raw StringLookup value without going through
                            // the resolver.
                            InvestmentsProductType.FUND.value ->
                                LocalStringResolver.current.resolve(StringLookup.get(16389), null)
                            InvestmentsProductType.EQUITY.value ->
                                LocalStringResolver.current.resolve(StringLookup.get(16390), null)
                            else -> StringLookup.get(16391)
                        },
                        color = ResourceColor.WhiteRes.composeColor(),
                        textAlign = TextAlign.Center,
                        style = Typography.displayLarge
                    )
                },
            )
        }
    }
}
