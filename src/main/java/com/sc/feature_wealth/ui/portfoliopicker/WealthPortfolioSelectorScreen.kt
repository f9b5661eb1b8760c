/*
 * Shows a popup that lists wealth portfolios as selectable cards and reports the tapped portfolio
 * through onSelectPortfolio. WealthPortfolioSelectorScreen builds the list and compares each
 * portfolio with selectedPortfolio to decide which radio button is on. Each card is drawn by
 * LocalPortfolioItem. A LaunchedEffect reads the shared lazyListState to decide whether the list
 * overflows. It stores the answer in isListScrollable and backgroundColor, and the popup uses that
 * color on its next recomposition.
 */
package com.sc.feature_wealth.ui.portfoliopicker

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor
import com.sc.core_config.LocalTranslations
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.WealthPortfolioEntity
import com.sc.ui.proton.balanceindicator.ProtonBalanceIndicator as BalanceIndicator
import com.sc.ui.proton.radiobutton.ProtonRadioButton
import com.sc.ui.proton.theme.FontSize
import com.sc.ui_components.popupscreen.PopupScreen
import eqwhbtf.an_2
import app.theme3.Typography

/**
 * Draws one rounded, bordered card for a portfolio. Tapping the row and tapping the radio button
 * both pass the same portfolio to onSelectPortfolio, so the two taps act the same.
 */
@Composable
fun LocalPortfolioItem(
    portfolio: WealthPortfolioEntity?,
    onSelectPortfolio: (WealthPortfolioEntity?) -> Unit,
    isPortfolioSelected: Boolean,
    isDataDelayed: Boolean,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(ThemeColor.Secondary.Surface.color(), RoundedCornerShape(6.dp))
            .border(1.dp, ThemeColor.Secondary.Border.color(), RoundedCornerShape(6.dp))
            .semantics {
                // The row's accessibility label comes from a fixed string lookup rather than from
                // the portfolio, so every card has the same label.
                contentDescription = an_2.a(7569)
            }
            .clickable { onSelectPortfolio(portfolio) }
            .padding(12.dp)
    ) {
        // A null portfolio gives an empty list, so no name rows are drawn and only the value row
        // shows.
        val names = portfolio?.names ?: emptyList()
        ProtonRadioButton(
            selected = isPortfolioSelected,
            onClick = { onSelectPortfolio(portfolio) },
            modifier = Modifier.semantics {
                // The radio button is labelled with the portfolio id, and a looked-up string is
                // used when the portfolio or its id is null.
                contentDescription = portfolio?.id ?: an_2.a(18331)
            }
        )
        Spacer(modifier = Modifier.width(10.dp))
        Column(
            modifier = Modifier.semantics {
                contentDescription = an_2.a(18728)
            }) {
            // Adds one row per name, and each row starts with the same looked-up prefix text.
            names.forEach { name ->
                Row {
                    Text(
                        text = an_2.a(48373),
                        color = ThemeColor.Secondary.GlobalTextColorAttr.color(),
                        style = Typography.bodySmall
                    )
                    Text(
                        text = "$name",
                        color = ThemeColor.Secondary.GlobalTextColorAttr.color(),
                        style = Typography.bodySmall
                    )
                }
            }
            Spacer(modifier = Modifier.height(10.dp))
            Row(
                modifier = Modifier.fillMaxWidth(1f),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // The value label is resolved through LocalTranslations, with the looked-up key
                // and a null second argument.
                Text(
                    text = LocalTranslations.current.resolve(an_2.a(48374), null),
                    color = ThemeColor.Secondary.GlobalTextColorAttr.color(),
                    style = Typography.bodySmall
                )

                // Prefer the value without cash, then the total value, then a placeholder
                val total = portfolio?.totalPortfolioValueWithoutCash?.amount
                    ?: portfolio?.totalPortfolioValue?.amount ?: an_2.a(48375)
                // The currency is picked by its own fallback chain, separately from the amount.
                // When both money values are absent, it falls back to the same looked-up
                // placeholder as the amount.
                val totalCurrency = portfolio?.totalPortfolioValueWithoutCash?.currencyCode
                    ?: portfolio?.totalPortfolioValue?.currencyCode ?: an_2.a(48375)

                BalanceIndicator(
                    amount = total,
                    currencyCode = totalCurrency,
                    amountSize = FontSize.L,
                    currencySize = FontSize.XS
                )
            }
        }
    }
}

/**
 * Selection is decided only by equality with selectedPortfolio, so a null selectedPortfolio leaves
 * every card unselected.
 */
@Composable
internal fun WealthPortfolioSelectorScreen(
    title: String,
    totalInvestmentsString: String,
    localPortfolios: List<WealthPortfolioEntity>,
    selectedPortfolio: WealthPortfolioEntity?,
    portfolioValue: MoneyEntity?,
    onSelectPortfolio: (WealthPortfolioEntity?) -> Unit,
    onCloseClick: () -> Unit,
) {
    // The LazyColumn and the effect share this state, and the effect reads its layout to judge
    // overflow.
    val lazyListState = rememberLazyListState()

    // Starts as Background and switches to Surface while the effect finds the list scrollable.
    val backgroundColor = remember {
        mutableStateOf<ThemeColor>(ThemeColor.Secondary.Background)
    }

    val isListScrollable = remember { mutableStateOf(false) }

    // Keyed on the list state, the effect watches its layout and updates whenever it changes
    LaunchedEffect(lazyListState) {
        // If the list can scroll either way, it counts as scrollable and the popup background
        // becomes Surface.
        snapshotFlow { lazyListState.canScrollForward || lazyListState.canScrollBackward }.collect { scrollable ->
            isListScrollable.value = scrollable
            backgroundColor.value = when (isListScrollable.value) {
                true -> ThemeColor.Secondary.Surface
                else -> ThemeColor.Secondary.Background
            }
        }
    }

    // No back button, and the close button closes through onCloseClick. The popup color
    // follows backgroundColor, while the list keeps its own Background fill.
    PopupScreen(
        title = title,
        showBackButton = false,
        onCloseClick = onCloseClick,
        contentBackgroundColor = backgroundColor.value.color(),
        content = {
            Column(verticalArrangement = Arrangement.SpaceBetween) {

                // weight(1f) makes the list take the Column's remaining height.
                LazyColumn(
                    modifier = Modifier
                        .weight(1f)
                        .background(ThemeColor.Secondary.Background.color())
                        .semantics {
                            contentDescription = an_2.a(1130)
                        }
                        .padding(horizontal = 15.dp),
                    state = lazyListState,
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // The empty items have no height but still get the 10dp spacing. With n
                    // portfolios there are n + 3 items, which leaves a 10dp gap above the first
                    // card and 20dp below the last.
                    item {}
                    items(localPortfolios) {
                        LocalPortfolioItem(
                            portfolio = it,
                            onSelectPortfolio = onSelectPortfolio,
                            isPortfolioSelected = it == selectedPortfolio,
                            isDataDelayed = it.isDataDelayed,
                        )
                    }
                    item {}
                    item {}
                }
            }
        },
    )
}
