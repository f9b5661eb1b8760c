/*
 * Renders the two legend tables for the wealth-lending charts: one for loan assets and one for
 * pledged assets. Each table reads a state value from WealthLendingSummaryViewModel and draws
 * nothing while that value or its item list is null. Each table is a header row followed by one
 * row per item, and the row index also picks the dot color from colorList, so colors are matched
 * to items by position. LegendCircle and LegendText are the shared pieces for the colored dot and
 * the row text. Tapping a row calls back into the view model with the id held in its wealthLending
 * state, and pledged rows also navigate to a detail screen.
 */
package com.sc.feature_portfolio.ui.wealth_lending

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.sc.core_config.LocalTranslations
import com.sc.feature_portfolio.R
import com.sc.ui.proton.balanceindicator.ProtonBalanceIndicator as BalanceIndicator
import com.sc.ui.proton.theme.FontSize
import eqwhbtf.an_2
import app.localization.WealthSummaryChartStrings
import org.koin.androidx.compose.getViewModel
import app.theme.ThemeColor

/**
 *
 * Circle showcase
 *
 */
@Composable
fun LegendCircle(
    color: Color,
    modifier: Modifier = Modifier,
) {
    // The circle fills whatever size the modifier gives the Canvas, because drawCircle with only a
    // color uses half the smaller side as its radius and centres itself. With the 10dp by 10dp
    // size the legends pass, it draws a 10dp dot.
    Canvas(
        modifier = modifier,
    ) {
        drawCircle(
            color,
        )
    }
}

/**
 * Draws legend text whose only variation is its color: blue when clickable is true, neutral
 * otherwise. It attaches no click handler itself, so callers must put the clickable modifier on
 * the enclosing row to make a tap do anything.
 */
@Composable
fun LegendText(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = FontSize.M.sp,
    textAlign: TextAlign = TextAlign.Center,
    clickable: Boolean = false,
) {
    if (clickable) {
        Text(
            modifier = modifier,
            text = text,
            color = ThemeColor.Text.Blue.composeColor(),
            fontSize = fontSize,
            textAlign = textAlign,
        )
    } else {
        Text(
            modifier = modifier,
            text = text,
            color = ThemeColor.Text.Neutral.composeColor(),
            fontSize = fontSize,
            textAlign = textAlign,
        )
    }
}

/**
 * Builds the loan legend as a header row and one row per loan asset, using weights of 3, 2 and 3
 * in both the header and the rows so the columns line up. colorList must hold at least as many
 * entries as loanAssetDetails, because each row reads colorList[index].
 */
@Composable
fun LoanChartLegend(
    colorList: List<ThemeColor>,
    viewModel: WealthLendingSummaryViewModel = getViewModel(),
) {
    val textSize = FontSize.S
    val percentageSize = FontSize.M
    val loanAmountSize = FontSize.S
    // Used only as the minimum height, in dp, of the row holding the detail icon on neutral items.
    val minRowHeight: Float = 40f

    // Any item whose type is in this one-entry list is neutral: its row has no click handler, its
    // text is grey rather than blue, and it shows an icon that calls loadLabels instead.
    val neutralList = listOf(
        an_2.a(35091),
    )
    // If either the loan asset state or its loanAssetDetails list is null, the whole legend,
    // header included, is skipped.
    val loanAccount = viewModel.wealthLendingLoanAssets.value
    loanAccount?.loanAssetDetails?.let { loanAssetDetails ->
        Column {
            /**
             * title section
             */
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // The 3f weight here matches the weight of the dot-and-name cell in each item row
                // below, so the first header column sits above the names.
                Text(
                    modifier = Modifier
                        .weight(3f)
                        .padding(
                            start = 15.dp,
                        ),
                    text = WealthSummaryChartStrings.chartCurrency,
                    fontSize = textSize.sp,
                    letterSpacing = 0.6.sp,
                )

                // The 2f weight lines up with the ratio cell in each item row, and the 3f weight
                // of the next header lines up with the amount column.
                Text(
                    modifier = Modifier.weight(2f),
                    text = LocalTranslations.current.resolve(
                        an_2.a(35092),
                        null,
                    ),
                    fontSize = textSize.sp,
                    letterSpacing = 0.6.sp,
                    textAlign = TextAlign.Center,
                )

                Text(
                    modifier = Modifier.weight(3f),
                    text = WealthSummaryChartStrings.chartLoanValue,
                    fontSize = textSize.sp,
                    letterSpacing = 0.6.sp,
                    textAlign = TextAlign.Center,
                )
            }

            // The index drives three things: the dot color, the divider or spacer after the row,
            // and the colorList bounds rule.
            loanAssetDetails.forEachIndexed { index, assetItem ->
                val isNeutral = assetItem.type in neutralList
                Row(
                    modifier = Modifier
                        .let {
                            // Only non-neutral rows get a clickable modifier. Because it comes
                            // before padding, the padded area is part of the touch target too.
                            if (isNeutral) {
                                it
                            } else {
                                it.clickable {
                                    // wealthLending is read when the row is tapped, not when it is
                                    // composed. If it or its id is null, the tap does nothing;
                                    // otherwise the account is loaded with this item's loan
                                    // currency code.
                                    val chain = viewModel.wealthLending.value
                                    chain?.let { item ->
                                        item.id?.let { chainId ->
                                            val currrencyCode =
                                                assetItem.loanCurrencyValue.currencyCode
                                            viewModel.loadLoanAccount(
                                                chainId,
                                                currrencyCode,
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        .padding(
                            start = 10.dp,
                            top = 15.dp,
                            bottom = 15.dp,
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Row(
                        modifier = Modifier
                            /**
                             * aligning the weight of given items to match the title
                             */
                            .weight(3f),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Padding comes before size, so the dot occupies 15dp of width but is
                        // still drawn 10dp across.
                        LegendCircle(
                            color = colorList[index].composeColor(),
                            modifier = Modifier
                                .padding(
                                    start = 5.dp,
                                )
                                .size(
                                    width = 10.dp,
                                    height = 10.dp,
                                ),
                        )
                        // sizeIn comes before padding, so the 110dp cap includes the 8dp start
                        // padding. That leaves the text at most 102dp wide, and longer type names
                        // wrap.
                        LegendText(
                            text = assetItem.type,
                            modifier = Modifier
                                .sizeIn(
                                    maxWidth = 110.dp,
                                )
                                .padding(
                                    start = 8.dp,
                                ),
                            fontSize = percentageSize.sp,
                            clickable = !isNeutral,
                            textAlign = TextAlign.Start,
                        )
                        // Neutral rows have no row-level click, so this icon carries its own
                        // clickable, which calls loadLabels.
                        if (isNeutral) {
                            Row(
                                modifier = Modifier
                                    .sizeIn(
                                        minHeight = minRowHeight.dp,
                                    ),
                            ) {
                                // requiredSize keeps the icon at 16dp even if the parent
                                // constraints differ. The 4dp top padding comes before it, so that
                                // padding is inside the clickable area.
                                Image(
                                    painter = painterResource(
                                        id = com.sc.ui_resources.R.drawable.ic_detail,
                                    ),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .clickable {
                                            viewModel.loadLabels()
                                        }
                                        .padding(
                                            top = 4.dp,
                                        )
                                        .requiredSize(
                                            16.dp,
                                        ),
                                )
                            }
                        }
                    }

                    // Shows the ratio followed by the suffix from an_2.a(35094) in the middle
                    // column, whose 2f weight matches the header.
                    LegendText(
                        modifier = Modifier.weight(
                            weight = 2f,
                        ),
                        text = "${assetItem.ratio}${an_2.a(35094)}",
                        fontSize = percentageSize.sp,
                    )
                    /**
                     * the loan currency and loan amount
                     */
                    Column(
                        modifier = Modifier.weight(3f),
                    ) {
                        Row(
                            modifier = Modifier.padding(
                                start = 3.dp,
                            ),
                        ) {
                            // The loan amount is always shown in the loan's own currency.
                            assetItem.loanCurrencyValue.let {
                                BalanceIndicator(
                                    it.amount,
                                    it.currencyCode,
                                )
                            }
                        }
                        // The base amount appears as a grey second line only when the two currency
                        // codes differ. For example, with a loan in USD and a base in SGD it is
                        // shown, and with both in USD it is hidden. If baseCurrencyValue is null
                        // the comparison is true, but the inner null check still draws nothing.
                        if (assetItem.baseCurrencyValue?.currencyCode != assetItem.loanCurrencyValue.currencyCode) {
                            /**
                             * comparing with base currency amount
                             */
                            assetItem.baseCurrencyValue?.currencyAmount?.let {
                                Text(
                                    text = it,
                                    modifier = Modifier.padding(
                                        start = 3.dp,
                                    ),
                                    color = ThemeColor.Text.Grey.composeColor(),
                                    fontSize = loanAmountSize.sp,
                                    textAlign = TextAlign.Center,
                                )
                            }
                        }
                    }
                }
                // Dividers go between items only. After the last item, an empty full-width Box
                // with 100dp of top padding adds trailing space. With three items, dividers follow
                // indexes 0 and 1, and the spacer follows index 2.
                if (index != loanAssetDetails.size - 1) {
                    Divider(
                        thickness = 1.dp,
                        color = ThemeColor.Border.WhiteLighter.composeColor(),
                    )
                } else {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                top = 100.dp,
                            ),
                    )
                }
            }
        }
    }
}

/**
 * Builds the pledged-asset legend in the same header-plus-rows shape. Because findNavController
 * has no default and follows the defaulted viewModel, callers have to pass it by name or pass
 * every argument. colorList must be at least as long as the assetDetails list.
 */
@Composable
fun PledgedChartLegend(
    viewModel: WealthLendingSummaryViewModel = getViewModel(),
    findNavController: NavController,
    colorList: List<ThemeColor>,
) {
    // Nothing is drawn when wealthLendingAssets or its assetDetails list is null.
    val assetDetails = viewModel.wealthLendingAssets.value
    assetDetails?.assetDetails?.let { assetDetailList ->
        val textSize = FontSize.S
        val percentageSize = FontSize.M
        // 20f is used both as the minimum height of each cell and as the start padding, in dp, of
        // the type cell.
        val minRowHeight: Float = 20f
        Column {
            // The header texts are spread with SpaceBetween rather than weights, so their
            // positions depend on text widths. The item rows below use weights of 4, 3 and 4.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 10.dp,
                        end = 10.dp,
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {

                Text(
                    text = LocalTranslations.current.resolve(
                        an_2.a(35097),
                        null,
                    ),
                    fontSize = textSize.sp,
                    letterSpacing = 0.6.sp,
                )
                Text(
                    text = LocalTranslations.current.resolve(
                        an_2.a(35098),
                        null,
                    ),
                    fontSize = textSize.sp,
                    letterSpacing = 0.6.sp,
                    textAlign = TextAlign.Center,
                )
                Text(
                    text = LocalTranslations.current.resolve(
                        an_2.a(35099),
                        null,
                    ),
                    fontSize = textSize.sp,
                    letterSpacing = 0.6.sp,
                    textAlign = TextAlign.Center,
                )
            }

            // Unlike the loan legend, there is no neutral list here, so every pledged row is
            // clickable and its type text is always blue.
            assetDetailList.forEachIndexed { index, assetItem ->
                Row(
                    modifier = Modifier
                        .clickable {
                            // The tap navigates first, passing the item type in a bundle under the
                            // key from an_2.a(1263). It then loads the asset details for that type
                            // only if wealthLending and its id are non-null, so navigation happens
                            // even when the load is skipped.
                            findNavController.navigate(
                                R.id.action_wealthLendingSummary_toPledgedAssetDetail,
                                bundleOf(
                                    Pair(
                                        first = an_2.a(1263),
                                        second = assetItem.type,
                                    ),
                                ),
                            )
                            val chain = viewModel.wealthLending.value
                            chain?.let { item ->
                                item.id?.let { chainId ->
                                    val type = assetItem.type
                                    viewModel.loadWealthLendingAssetDetails(
                                        chainId,
                                        type,
                                    )
                                }
                            }
                        }
                        .padding(
                            top = 15.dp,
                            bottom = 15.dp,
                        ),
                ) {
                    /**
                     * the loan type, avatar canvas
                     */
                    Row(
                        modifier = Modifier
                            .sizeIn(
                                minHeight = minRowHeight.dp,
                            )
                            .weight(
                                weight = 4f,
                            )
                            .padding(
                                start = minRowHeight.dp,
                            ),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // This dot has no padding of its own; the 20dp start padding on the
                        // enclosing row positions it.
                        LegendCircle(
                            color = colorList[index].composeColor(),
                            modifier = Modifier
                                .size(
                                    width = 10.dp,
                                    height = 10.dp,
                                ),
                        )
                        LegendText(
                            text = assetItem.type,
                            modifier = Modifier.padding(
                                start = 8.dp,
                            ),
                            fontSize = percentageSize.sp,
                            clickable = true,
                            textAlign = TextAlign.Start,
                        )
                    }
                    // The ratio cell takes the 3f middle weight and appends the suffix from
                    // an_2.a(35100).
                    LegendText(
                        modifier = Modifier
                            .sizeIn(
                                minHeight = minRowHeight.dp,
                            )
                            .weight(3f),
                        text = "${assetItem.ratio}${an_2.a(35100)}",
                        fontSize = percentageSize.sp,
                        textAlign = TextAlign.Center,
                    )
                    /**
                     * base currency value
                     */
                    Row(
                        modifier = Modifier
                            .sizeIn(
                                minHeight = minRowHeight.dp,
                            )
                            .weight(4f)
                            .padding(
                                start = 15.dp,
                            ),
                    ) {
                        // When baseCurrencyValue is null, the cell stays empty but keeps its 4f
                        // weight and 20dp minimum height, so the columns do not shift.
                        assetItem.baseCurrencyValue?.let {
                            BalanceIndicator(
                                it.amount,
                                it.currencyCode,
                            )
                        }
                    }
                }
                // Same divider-or-spacer rule as the loan legend. This Box has no fillMaxWidth, so
                // it adds only 100dp of height below the last row.
                if (index != assetDetailList.size - 1) {
                    Divider(
                        thickness = 1.dp,
                        color = ThemeColor.Border.WhiteLighter.composeColor(),
                    )
                } else {
                    Box(
                        modifier = Modifier
                            .padding(
                                top = 100.dp,
                            ),
                    )
                }
            }
        }
    }
}
