/*
 * Renders an investment-power screen from a view model's UI state in Jetpack Compose: a spinner
 * while loading, view model pop-ups for error, empty and unavailable states, and on success a
 * backdrop scaffold with an app bar, a back layer and a tabbed front layer. BriviLorSuccess
 * owns the state its children share: a measured back-layer height that the app bar writes and the
 * scaffold reads as its peek height, plus a pager state and coroutine scope that the tab row and
 * pages use together. The tab pages fill lazy columns through content builders. The section
 * composables draw lists of currency and overview rows as rounded cards, with thin dividers only
 * between rows.
 */
package com.sc.feature_invest.ui.brivilor

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BackdropScaffold
import androidx.compose.material.BackdropValue
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberBackdropScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.insets.systemBarsPadding
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.sc.core_config.LocalTranslations
import com.sc.core_model.entities.AsMoneyEntity
import com.sc.core_model.entities.AsStringEntity
import com.sc.core_model.entities.CurrencyDetails
import com.sc.core_model.entities.InvestOverviewDetail
import com.sc.core_model.entities.BriviLorDetailsResponseEntity
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.OverviewValueEntity
import com.sc.core_model.enum_.ModuleName
import com.sc.feature_smartappbar.ui.appbar.TimelineAppBar
import com.sc.ui.proton.R
import com.sc.ui.proton.theme.FontSize
import com.sc.ui.proton.theme.ProtonFontFamily
import com.sc.ui_components.trustmarkspinner.TrustmarkSpinner
import app.i18n.translate
import strings.StringLookup
import app.theme.ThemeColor
import app.theme3.Typography
import dimens.pxToDp

/**
 * Collects uiState with lifecycle awareness, so collection pauses while the lifecycle is below
 * started, and each new state recomposes this when block. Only the Success branch draws content;
 * the other branches show a spinner or hand off to the view model.
 */
@Composable
internal fun BriviLorScreen(model: BriviLorViewModel) {

    val briviLorState by model.uiState.collectAsStateWithLifecycle()
    when (briviLorState) {
        is BriviLorState.Success -> {

            // The explicit cast is needed because briviLorState is a delegated property, and
            // Kotlin cannot smart-cast a delegated property even inside the is-check.
            BriviLorSuccess(
                close = {
                    model.navigateBack()
                },
                briviLorDetails = (briviLorState as BriviLorState.Success).details,
                onTooltipClick = {
                    model.showTooltipInfoPopUp()
                },
                onAccountClick = {
                    model.overdraftAccounts?.let {
                        model.navigator.navigateUp()
                    }
                })
        }

        // Loading is matched by equality as a single object, while the other states are matched by
        // type with is.
        BriviLorState.Loading -> {
            TrustmarkSpinner()
        }

        is BriviLorState.Error -> {
            // This call runs during composition, so it happens each time this branch is composed
            // while the state is Error; the same holds for the two pop-up branches below.
            model.showError()
        }

        is BriviLorState.Empty -> {
            model.noAccountPopUp()
        }
        is BriviLorState.Unavailable -> {
            model.noAccountFacilityPopUp()
        }
    }
}

/**
 * Builds the success layout and holds the state its children share, so the tab row, pager and peek
 * height stay consistent across recompositions.
 */
@Composable
fun BriviLorSuccess(
    close: () -> Unit,
    briviLorDetails: BriviLorDetailsResponseEntity,
    onTooltipClick: () -> Unit,
    onAccountClick: () -> Unit,

    ) {
    // Starts at 0 px, so the peek height is 0 until BriviLorSuccessLayout writes a measured height; that
    // write recomposes this function and updates peekHeight.
    val backLayerHeight = remember { mutableStateOf(0) }
    // The list order defines tab positions, because PrimaryTabs and its items address tabs by
    // index. For example, the first label is index 0.
    val tabs = listOf(
        translate(StringLookup.get(2555)),
        translate(StringLookup.get(2556)),
    )
    // Remembered here rather than in the front layer so the selected page is kept when the layers
    // recompose, and so the tab row and pages read the same pager.
    val pagerState = rememberPagerState()
    // Scope bound to this composition, passed down so tab clicks can launch pager scrolls; its
    // coroutines are cancelled when this leaves composition.
    val scope = rememberCoroutineScope()

    Surface(
        modifier = Modifier
            .systemBarsPadding()
            .fillMaxSize()
            .testTag(StringLookup.get(2557))
    ) {
        // Starts Revealed, so the back layer is fully shown when the screen first appears rather
        // than collapsed to the peek height.
        val scaffoldState = rememberBackdropScaffoldState(BackdropValue.Revealed)

        // the measured app bar height (in px) is used as the back layer peek height
        val peekHeight = pxToDp(backLayerHeight.value)

        // snackbarHost is an empty lambda, so this scaffold never shows snackbars, and
        // frontLayerElevation is 0.dp, so the front layer casts no shadow.
        BackdropScaffold(
            appBar = {
                BriviLorSuccessLayout(
                    backLayerHeightDelegate = backLayerHeight,
                    onAccountClick = onAccountClick,
                    close = close,
                    briviLorDetails = briviLorDetails,
                )
            },
            backLayerContent = {
                BriviLorSuccessDetails(
                    briviLorDetails,
                )
            },
            frontLayerContent = {
                BriviLorSuccessContent(
                    tabs,
                    pagerState,
                    scope,
                    briviLorDetails,
                    onTooltipClick,
                )
            },
            scaffoldState = scaffoldState,
            peekHeight = peekHeight,
            backLayerBackgroundColor = Color.White,
            frontLayerShape = MaterialTheme.shapes.large,
            frontLayerElevation = 0.dp,
            frontLayerScrimColor = Color.Transparent,
            snackbarHost = {},
        )
    }
}

/**
 * Draws one row: a translated label, the outstanding amount, a translated separator text, then the
 * available amount. Both amounts take weight 1f and split the width left after the label and
 * separator equally. A null amount shows the shared placeholder string instead.
 */
@Composable
fun CurrencyItem(
    fieldName: String = StringLookup.get(2537),
    outstandingAmount: MoneyEntity?,
    availableAmount: MoneyEntity?,
) {
    Row(
        modifier = Modifier
            .padding(top = 15.dp, bottom = 15.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // fieldName goes through translate, so callers pass a lookup key or a raw code and get the
        // translated text if one exists.
        Text(
            text = translate(fieldName),
            style = Typography.badgeLarge.copy(
                color = ThemeColor.ResourceColor.GreyText2Res.composeColor()
            )
        )

        val emptyAmount = StringLookup.get(2538)

        // a negative outstanding amount is shown in a different colour
        val outstandingColor = if (outstandingAmount?.amountLessThanZero() == true) {
            ThemeColor.ResourceColor.BlackRes.composeColor()
        } else {
            ThemeColor.ResourceColor.AmountTextRes.composeColor()
        }

        // Right-aligned with TextAlign.End, while the available amount keeps the default start
        // alignment, so the two numbers sit against the middle separator.
        Text(
            text = outstandingAmount?.amountWithoutCurrencyCodeAndSigns ?: emptyAmount,
            modifier = Modifier
                .weight(1f)
                .padding(start = 15.dp),
            textAlign = TextAlign.End,
            style = Typography.badgeLarge.copy(
                color = outstandingColor
            )
        )

        // Read directly from LocalTranslations with a null second argument, unlike the label,
        // which goes through translate.
        Text(
            text = LocalTranslations.current.getString(StringLookup.get(2539), null),
            modifier = Modifier.padding(start = 15.dp, end = 15.dp),
            style = Typography.badgeLarge.copy(
                color = ThemeColor.ResourceColor.GreyText2Res.composeColor()
            )
        )

        Text(
            text = availableAmount?.amountWithoutCurrencyCodeAndSigns ?: emptyAmount,
            modifier = Modifier.weight(1f),
            style = Typography.badgeLarge.copy(
                color = ThemeColor.ResourceColor.AmountTextRes.composeColor()
            )
        )
    }
}

/**
 * The label and the value area each take weight 1f, so each gets half of the row width whatever
 * the text lengths.
 */
@Composable
fun OverviewItem(fieldName: String, overviewItem: OverviewValueEntity?) {
    Row(
        modifier = Modifier
            .padding(top = 15.dp, bottom = 15.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        Text(
            text = translate(fieldName),
            modifier = Modifier.weight(1f),
            style = Typography.badgeLarge.copy(
                color = ThemeColor.ResourceColor.GreyText2Res.composeColor()
            )
        )

        Row(
            modifier = Modifier
                .weight(1f)
                .padding(start = 15.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A money value shows a small currency code beside a larger amount, and a string value
            // shows plain text. Any other value, including null, leaves the right half empty, so
            // only the label is visible.
            when (overviewItem) {
                is AsMoneyEntity -> {
                    // This is the currency code from the money entity, shown as-is in front of the
                    // amount.
                    val currencySign = overviewItem.moneyEntity.currencyCode
                    // Both money texts use alignByBaseline, so the smaller code and the larger
                    // amount share one text baseline despite their different font sizes.
                    Text(
                        modifier = Modifier.alignByBaseline(),
                        text = currencySign,
                        color = ThemeColor.ResourceColor.BlackRes.composeColor(),
                        fontSize = FontSize.XS.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = ProtonFontFamily,
                        lineHeight = 14.63.sp,
                    )

                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 2.dp)
                            .alignByBaseline(),
                        text = overviewItem.moneyEntity.amountWithoutCurrencyCodeAndSigns,
                        style = Typography.bodyLarge.copy(
                            color = ThemeColor.ResourceColor.BlackRes.composeColor()
                        )
                    )
                }

                is AsStringEntity -> {
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .alignByBaseline(),
                        text = overviewItem.content,
                        style = Typography.labelMedium.copy(
                            color = ThemeColor.ResourceColor.BlackRes.composeColor()
                        )
                    )
                }

                else -> {
                    //No else case applicable
                }
            }

        }
    }
}

/**
 * Lays out one PrimaryTabItem per label in a horizontal lazy row. Each item gets the full list,
 * its own index, the shared pager state and this function's own scope, which is separate from the
 * scope in BriviLorSuccess.
 */
@Composable
fun PrimaryTabs(
    modifier: Modifier = Modifier,
    tabs: List<String>,
    pagerState: PagerState,
    onTabSelected: (Int) -> Unit,
) {
    val scope = rememberCoroutineScope()
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The label value is ignored here; only the index is passed, and PrimaryTabItem reads its
        // text from the tabs list.
        itemsIndexed(tabs) { index, _ ->
            PrimaryTabItem(
                index,
                tabs,
                pagerState,
                scope,
                onTabSelected,
            )
        }
    }
}

/**
 * Gives the by-currency page a full-size lazy list and delegates its items to
 * byCurrencyTabContent, passing onClick through unchanged.
 */
@Composable
fun ByCurrencyTab(briviLorDetails: BriviLorDetailsResponseEntity, onClick: () -> Unit) {

    LazyColumn(
        modifier = Modifier
            .background(
                ThemeColor.ResourceColor.WhiteLightRes.composeColor()
            )
            .testTag(StringLookup.get(2562))
            .fillMaxSize(),
    ) {
       byCurrencyTabContent(briviLorDetails, onClick)
    }
}

/**
 * The padding, background, padding order gives an outer margin, then a white card with 6 dp
 * rounded corners, then inner spacing inside the card. A null entry still draws a row, with the
 * fallback label and placeholder amounts.
 */
@Composable
fun CurrencyInfoSection(list: List<CurrencyDetails?>) {
    Column(
        modifier = Modifier
            .padding(start = 15.dp, top = 12.dp, end = 15.dp, bottom = 15.dp)
            .testTag(StringLookup.get(2563))
            .background(color = ThemeColor.ResourceColor.WhiteRes.composeColor(), shape = RoundedCornerShape(6.dp))
            .padding(start = 15.dp, top = 5.dp, end = 15.dp, bottom = 5.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        list.forEachIndexed { index, currencyDetails ->
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                CurrencyItem(
                    fieldName = currencyDetails?.currencyCode ?: StringLookup.get(2564),
                    currencyDetails?.outstandingLoanAmt,
                    currencyDetails?.availableLineLimit
                )
                // Adds a divider only between rows. For three entries, indices 0 and 1 get a
                // divider and index 2 does not. An empty list draws just the padded empty card.
                if (index != list.size - 1) {
                    Box(
                        modifier = Modifier
                            .height(1.dp)
                            .fillMaxWidth()
                            .background(
                                ThemeColor.ResourceColor.WhiteLighterRes.composeColor()
                            )
                    )
                }
            }
        }
    }
}

/**
 * Uses the same card and divider layout as CurrencyInfoSection, but for overview entries. A null
 * entry shows the fallback key, and OverviewItem then receives a null value, so only the label
 * appears.
 */
@Composable
fun InfoSection(list: List<InvestOverviewDetail?>) {
    Column(
        modifier = Modifier
            .padding(start = 15.dp, top = 12.dp, end = 15.dp, bottom = 15.dp)
            .testTag(StringLookup.get(2565))
            .background(color = ThemeColor.ResourceColor.WhiteRes.composeColor(), shape = RoundedCornerShape(6.dp))
            .padding(start = 15.dp, top = 5.dp, end = 15.dp, bottom = 5.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        list.forEachIndexed { index, investOverviewDetail ->
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                OverviewItem(
                    fieldName = investOverviewDetail?.key ?: StringLookup.get(2566),
                    investOverviewDetail?.value
                )
                // Same rule as the currency card: the last row has no divider below it.
                if (index != list.size - 1) {
                    Box(
                        modifier = Modifier
                            .height(1.dp)
                            .fillMaxWidth()
                            .background(
                                ThemeColor.ResourceColor.WhiteLighterRes.composeColor()
                            )
                    )
                }
            }
        }
    }
}

/**
 * Emits two Texts with no container of its own, so the caller's layout stacks them. The 96 dp
 * bottom padding on the body leaves empty space below the notes at the end of a list.
 */
@Composable
fun NotesSection(title: String, body: String) {

    Text(
        text = title,
        modifier = Modifier
            .background(
                ThemeColor.ResourceColor.WhiteLightRes.composeColor()
            )
            .fillMaxWidth()
            .padding(start = 15.dp, top = 32.dp, end = 15.dp)
            .testTag(StringLookup.get(2567)),
        style = Typography.badgeLarge,
    )

    Text(
        text = body,
        modifier = Modifier
            .background(
                ThemeColor.ResourceColor.WhiteLightRes.composeColor()
            )
            .fillMaxWidth()
            .padding(start = 15.dp, top = 12.dp, end = 15.dp, bottom = 96.dp)
            .testTag(StringLookup.get(2568)),
        style = Typography.labelMedium,
    )
}

/**
 * Same full-size lazy list as ByCurrencyTab, but its items come from overviewTabContent and it
 * takes no click handler.
 */
@Composable
fun OverviewTab(briviLorDetails: BriviLorDetailsResponseEntity) {
    LazyColumn(
        modifier = Modifier
            .background(
                ThemeColor.ResourceColor.WhiteLightRes.composeColor()
            )
            .testTag(StringLookup.get(2569))
            .fillMaxSize(),
        ) {
       overviewTabContent(briviLorDetails)
    }
}

/**
 * Draws a heading row, with an optional info icon when showInfoIcon is true. Only the icon reacts
 * to clicks, and only that tap calls onInfoClick.
 */
@Composable
fun SubHeading(
    title: String,
    showInfoIcon: Boolean = false,
    testTag: String,
    onInfoClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 15.dp, top = 22.dp, end = 15.dp)
    ) {
        // The background is applied to the Text alone, so only the title's own bounds are tinted,
        // not the whole row.
        Text(
            text = title,
            modifier =
                Modifier
                .background(
                    ThemeColor.ResourceColor.WhiteLightRes.composeColor()
                )
                .testTag(testTag),
            style = Typography.badgeLarge,
        )
        if (showInfoIcon) {
            // padding comes before clickable, so the 8 dp gap to the left of the icon is not part
            // of the click area.
            Icon(
                painterResource(id = R.drawable.info),
                StringLookup.get(2571),
                modifier = Modifier
                    .padding(start = 8.dp)
                    .clickable { onInfoClick() }
                    .testTag(StringLookup.get(2570)),
                tint = ThemeColor.ResourceColor
                    .ThemeLightBlueRes.composeColor()
            )
        }
    }
}

/**
 * Wraps TimelineAppBar in a Box that takes the caller's modifier and pins it to the top start,
 * with a white background, black icons and ModuleName.PayTransfer fixed.
 */
@Composable
fun TopAppBar(modifier: Modifier = Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        TimelineAppBar(
            backgroundColor = ThemeColor.ResourceColor.WhiteRes.composeColor(),
            iconColor = ThemeColor.ResourceColor.BlackRes,
            moduleName = ModuleName.PayTransfer
        )
    }
}
