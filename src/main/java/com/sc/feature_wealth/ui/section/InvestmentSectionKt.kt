/*
 * Builds an expandable investment card whose body depends on the view model's state: a maintenance
 * error view, an account error view, or the full portfolio breakdown. InvestmentSection reads live
 * values from WealthViewModel (account error, selected sub-tab, bar chart visibility) and passes
 * them to child composables, while the caller's callbacks go through unchanged to the product and
 * CIP views. The small helpers below it draw the shared pieces, so every branch gets the same
 * padding and config check. A remembered flag links the error branches to the success branch, so
 * that each run of failures is reported to analytics once.
 */
package com.sc.feature_wealth.ui.section

import app.analytics4.trackEvent as trackOperation
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.sc.core_config.LocalStringProvider
import com.sc.core_model.entities.AssetClassesEntity
import com.sc.core_model.entities.CipEntity
import com.sc.core_model.entities.CurrencyInfoEntity
import com.sc.core_model.entities.InvestmentAccountSection
import com.sc.core_model.entities.InvestmentEntity
import com.sc.core_model.entities.PercentageEntity
import com.sc.core_model.entities.WealthPortfolioEntity
import com.sc.feature_wealth.ui.investment.InvestmentDetailsSection
import com.sc.feature_wealth.ui.investment.InvestmentProducts
import com.sc.feature_wealth.ui.investment.cip.CipSection
import com.sc.feature_wealth.ui.investment.headers.CollapsedInvestmentHeader
import com.sc.feature_wealth.ui.investment.headers.InvestmentHeader
import com.sc.feature_wealth.ui.investment.investment_tabs.InvestmentSubTabs
import com.sc.feature_wealth.ui.investment.items.OverviewDisclaimer
import com.sc.feature_wealth.ui.investment.my_wealth.MyWealthSection
import com.sc.feature_wealth.ui.viewmodel.WealthViewModel
import com.sc.ui_components.UIVersion
import com.sc.ui_components.accordion_view.ExpandableCard
import com.sc.ui_components.button.WarningTile
import com.sc.ui_components.error.InScreenError
import com.sc.ui_components.item.DisclaimerText
import app.localization.AppConfig2
import crypto.StringLookup
import app.i18n.translate as localize
import app.i18n.translate
import org.koin.androidx.compose.get
import app.network.response.Outcome
import theme.AppTheme
import unnamed.OperationAnalyticsID

/**
 * The body is chosen in a fixed order. Maintenance data comes before an account error, and the
 * portfolio content is drawn only when neither is present. The caller and this composable share
 * isExpandedState, and the header writes into it, so both sides see the same expanded flag. Most
 * callbacks default to no-ops, but cipClickListener has no default and must always be supplied.
 */
@Composable
fun InvestmentSection(
    section: InvestmentAccountSection,
    isExpandedState: MutableState<Boolean>,
    onInvestmentTabChanged: (investmentSubTabs: InvestmentSubTabs) -> Unit,
    renderTabs: Boolean,
    percentage: PercentageEntity?,
    wealthViewModel: WealthViewModel,
    selectedWealthPortfolioEntity: WealthPortfolioEntity?,
    portfolioSelectorOnClick: () -> Unit,
    goToInvestmentProductDetails: (InvestmentEntity) -> Unit = {},
    goToAllocationProductDetails: (AssetClassesEntity) -> Unit = {},
    showDialogForCashAndCashEquivalents: (Boolean) -> Unit = {},
    cipClickListener: () -> Unit,
    strengthClickListener: () -> Unit = {},
    cipUnionResponse: Outcome<CipEntity>?,
    arrowIconSize: Float = 16f,
    shouldShowArrow: Boolean = true,
    shouldShowBorder: Boolean = true,
    shouldShowStrength: Boolean = false,
    shouldShowMyWealth: Boolean = true,
    shouldShowHamburger: Boolean = false,
    privacyMode: Boolean = false,
    investmentDetailsPaddingValues: PaddingValues = PaddingValues(start = 15.dp, end = 15.dp),
    investmentProductPaddingValues: PaddingValues = PaddingValues(
        start = 15.dp,
        top = 10.dp,
        end = 15.dp
    ),
    goToCurrencyProductDetails: (CurrencyInfoEntity) -> Unit = {},
    onArrowClick: () -> Unit = {},
) {
    // observeAsState gives null until the LiveData holds a value, so null here counts as "no
    // account error" in the branch below.
    val error = wealthViewModel.accountError.observeAsState()
    // Makes sure an error is sent to analytics only once until the content loads again
    val reportedError = remember { mutableStateOf(false) }
    // This value holds the selected tab name. When it is null, the sub-tab switch below falls back
    // to a looked-up default name before InvestmentSubTabs.fromString parses it.
    val selectedInvestmentSubTabs = wealthViewModel.selectedTab.observeAsState()
    // This value is later compared with == true, so both null and false hide the overview
    // disclaimer.
    val showAssetBarChart = wealthViewModel.assetBarChartVisible.observeAsState()

    Column {
        // Tapping the arrow icon and tapping the card both call onArrowClick, and
        // toggleOnCardClick lets a card tap also flip the expansion, so the caller's handler runs
        // on either gesture.
        ExpandableCard(
            showBorder = shouldShowBorder,
            borderColor = AppTheme.ResourceColor.ThemeLightBlueDfbRes,
            expandState = isExpandedState,
            arrowIconSize = arrowIconSize,
            onArrowClick = { onArrowClick() },
            isEntireTileClicked = true,
            onTileClick = { onArrowClick() },
            header = { isExpanded ->
                isExpandedState.value = isExpanded
                val portfolioName = translate(section.preferredDisplayName)
                val portfolioValueWithoutCashAmount =
                    selectedWealthPortfolioEntity?.totalPortfolioValueWithoutCash
                        ?.amount
                        ?: StringLookup.get(27606)
                val portfolioValueWithoutCashCurrency =
                    selectedWealthPortfolioEntity?.totalPortfolioValueWithoutCash
                        ?.currencyCode ?: StringLookup.get(27606)
                if (isExpanded) {
                    // When no portfolio is selected, or its without-cash total is null, the amount
                    // and the currency both fall back to the same looked-up string, so the header
                    // still renders.
                    InvestmentHeader(
                        label = portfolioName,
                        currency = portfolioValueWithoutCashCurrency,
                        amount = portfolioValueWithoutCashAmount,
                        isMasked = privacyMode
                    )
                } else {
                    // The collapsed header also shows the percentage change. The hamburger icon is
                    // fixed to false here.
                    CollapsedInvestmentHeader(
                        sectionName = portfolioName,
                        amount = portfolioValueWithoutCashAmount,
                        currency = portfolioValueWithoutCashCurrency,
                        percentageEntity = percentage,
                        privacyMode = privacyMode
                    )
                }
            },
            content = {
                val maintenanceData = wealthViewModel.maintenanceData
                if (maintenanceData != null) {
                    // Maintenance branch: the CIP section is drawn first, and the error tile
                    // follows it only if errorDesc is non-null. With a null errorDesc, only the
                    // CIP section appears and nothing is tracked.
                    Column(
                        modifier = Modifier
                            .background(AppTheme.ResourceColor.ContentBackground.composeColor(), RectangleShape)
                            .padding(top = 10.dp)
                    ) {
                        ShowCipSection(
                            cipUnionResponse = cipUnionResponse,
                            cipClickListener = cipClickListener
                        )
                        wealthViewModel.maintenanceData?.errorDesc?.let { errorDesc ->
                            if (!reportedError.value) {
                                // The flag is set before tracking, so a recomposition that stays
                                // in this branch does not send a second event. Only the success
                                // branch clears it.
                                reportedError.value = true
                                // The maintenance error and the account error send the same
                                // operation id and the same three localized strings, so analytics
                                // receives identical events from both branches.
                                trackOperation(
                                    OperationAnalyticsID.InvestmentError.value,
                                    localize(StringLookup.get(27595)),
                                    localize(StringLookup.get(27594)),
                                    localize(StringLookup.get(27593))
                                )
                            }
                            // errorDesc is shown exactly as stored. The account error below, by
                            // contrast, passes its key through translate first.
                            ShowErrorTile(
                                message = errorDesc,
                                testTag = StringLookup.get(27596)
                            )
                        }
                    }
                } else {
                    // This point is reached only when maintenanceData is null.
                    if (error.value != null) {
                        // Account error branch: its layout matches the maintenance branch. An
                        // error whose errorMsgKey is null shows only the CIP section and reports
                        // nothing.
                        error.value?.let { accountError ->
                            Column(
                                modifier = Modifier
                                    .background(AppTheme.ResourceColor.ContentBackground.composeColor(), RectangleShape)
                                    .padding(top = 10.dp)
                            ) {
                                ShowCipSection(
                                    cipUnionResponse = cipUnionResponse,
                                    cipClickListener = cipClickListener
                                )
                                accountError.errorMsgKey?.let { errorMsgKey ->
                                    if (!reportedError.value) {
                                        reportedError.value = true
                                        trackOperation(
                                            OperationAnalyticsID.InvestmentError.value,
                                            localize(StringLookup.get(27595)),
                                            localize(StringLookup.get(27594)),
                                            localize(StringLookup.get(27593))
                                        )
                                    }
                                    // This tile uses a different test tag from the maintenance
                                    // tile, so UI tests can tell which error branch rendered.
                                    ShowErrorTile(
                                        message = translate(errorMsgKey),
                                        testTag = StringLookup.get(27597)
                                    )
                                }
                            }
                        }
                    } else {
                        // The flag is cleared during composition of the success branch. For
                        // example, a sequence of error, then loaded data, then error again
                        // produces two tracked events rather than one.
                        reportedError.value = false
                        Column(
                            modifier = Modifier
                                .background(AppTheme.ResourceColor.ContentBackground.composeColor(), RectangleShape)
                        ) {
                            InvestmentDetailsSection(
                                investmentDetailsPaddingValues,
                                percentage,
                                wealthViewModel,
                                onInvestmentTabChanged = onInvestmentTabChanged,
                                renderTabs = renderTabs,
                                shouldShowStrength = shouldShowStrength,
                                strengthClickListener = strengthClickListener
                            )
                            // Each lambda forwards its argument to the matching caller callback.
                            // The tab names and the observed selected tab are passed in, so the
                            // product list follows the same tab that the disclaimer switch below
                            // reads.
                            InvestmentProducts(
                                investmentProductPaddingValues,
                                wealthViewModel,
                                privacyMode,
                                selectedWealthPortfolioEntity,
                                goToInvestmentProductDetails = {
                                    goToInvestmentProductDetails(it)
                                },
                                goToAllocationProductDetails = {
                                    goToAllocationProductDetails(it)
                                },
                                showDialogForCashAndCashEquivalents = {
                                    showDialogForCashAndCashEquivalents(
                                        it
                                    )
                                },
                                goToCurrencyDetails = {
                                    goToCurrencyProductDetails(
                                        it
                                    )
                                },
                                selectedInvestmentSubTabs = selectedInvestmentSubTabs,
                            )
                            // The My Wealth section is drawn only when shouldShowMyWealth is true.
                            // That flag defaults to true in InvestmentSection but to false in the
                            // helper.
                            ShowMyWealthSection(
                                wealthViewModel = wealthViewModel,
                                shouldShowMyWealth = shouldShowMyWealth
                            )
                            // In the success branch the CIP section comes after the products,
                            // whereas in both error branches it sits at the top.
                            ShowCipSection(
                                cipUnionResponse = cipUnionResponse,
                                cipClickListener = cipClickListener
                            )
                            // The selected tab name is parsed into an InvestmentSubTabs value.
                            // Tabs other than OVERVIEW and BY_ALLOCATION add no disclaimer.
                            when (InvestmentSubTabs.fromString(
                                selectedInvestmentSubTabs.value
                                    ?: StringLookup.get(27598)
                            )) {
                                InvestmentSubTabs.OVERVIEW -> {
                                    if (showAssetBarChart.value == true) {
                                        // showBanner is true only when exactly one product matches
                                        // the looked-up id. For example, products [a, b] with one
                                        // match give size 1, so the result is true. Zero matches,
                                        // two matches, or a null product list (whose null size
                                        // never equals 1) all give false.
                                        val showBanner = selectedWealthPortfolioEntity?.products
                                            ?.filter {
                                                it.id == StringLookup.get(27600)
                                            }?.size == 1
                                        // The disclaimer block is always shown here (true), the
                                        // cash row with the banner, and asOfDate is null when no
                                        // portfolio is selected.
                                        OverviewDisclaimer(
                                            isCashAvailable = showBanner,
                                            isProductAvailable = true,
                                            asOfDate = selectedWealthPortfolioEntity?.asOfDate
                                        )
                                    }
                                }

                                InvestmentSubTabs.BY_ALLOCATION -> {
                                    // The disclaimer is hidden only when the portfolio has an empty product list
                                    if (selectedWealthPortfolioEntity?.products?.isEmpty() != true) {
                                        // The disclaimer text comes from the composition-local
                                        // string provider, which is called with null as its second
                                        // argument.
                                        val disclaimer = LocalStringProvider.current
                                            .getString(StringLookup.get(27599), null)
                                        DisclaimerText(disclaimer)
                                    }
                                }

                                else -> {}
                            }
                            // The warning box appears only when the flag is exactly 2. A null
                            // portfolio or any other flag value shows nothing.
                            if (selectedWealthPortfolioEntity?.reconciliationFlag == 2) {
                                // Padding is applied first in the modifier chain, so the border
                                // and the tinted fill are inset by those margins. The test tag
                                // marks the bordered box rather than the padded outer area.
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth(1f)
                                        .padding(start = 15.dp, top = 6.dp, end = 15.dp, bottom = 15.dp)
                                        .border(
                                            1.dp,
                                            AppTheme.ResourceColor.ReconciliationBorder.composeColor(),
                                            RoundedCornerShape(6.dp)
                                        )
                                        .testTag(StringLookup.get(27601))
                                        .background(Color(0x1AFF9526))
                                ) {
                                    // The warning text is read through the same string provider as
                                    // the disclaimer, again with null as the second argument.
                                    val warningMessage = LocalStringProvider.current
                                        .getString(StringLookup.get(27602), null)
                                    WarningTile(
                                        buttonText = warningMessage,
                                        backgroundColor = AppTheme.ResourceColor.WarningContainer.composeColor(),
                                        textVisibility = true
                                    )
                                }
                            }

                        }

                    }

                }
            },
            shouldShowArrow = shouldShowArrow,
            uiVersion = UIVersion.Nitro7
        )
    }

}


/**
 * AppConfig is fetched from Koin on every composition, so it must be registered there. The CIP
 * section is drawn only when hideCipSection equals false, with 15 dp side padding and 10 dp bottom
 * padding. The same response and listener are passed in from all three branches of
 * InvestmentSection.
 */
@Composable
fun ShowCipSection(
    cipUnionResponse: Outcome<CipEntity>?,
    cipClickListener: () -> Unit
) {
    val appConfig: AppConfig2 = get()
    if (appConfig.hideCipSection == false) {
        CipSection(
            Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, end = 15.dp, bottom = 10.dp),
            cipUnionResponse,
            cipClickListener
        )
    }
}

/**
 * All error tiles share the same side and bottom padding. The test tag comes from the caller,
 * which lets tests tell the maintenance tile from the account error tile.
 */
@Composable
fun ShowErrorTile(message: String, testTag: String) {
    InScreenError(
        Modifier
            .padding(start = 15.dp, end = 15.dp, bottom = 10.dp)
            .testTag(testTag),
        message
    )
}

/**
 * Because this helper defaults to false, a caller that omits the flag gets nothing.
 * InvestmentSection always passes its own flag, which defaults to true.
 */
@Composable
fun ShowMyWealthSection(
    wealthViewModel: WealthViewModel,
    shouldShowMyWealth: Boolean = false,
) {
    if (shouldShowMyWealth) {
        MyWealthSection(wealthViewModel)
    }
}
