/*
 * Lays out the lower part of an investment holding card in Compose. It shows an optional secondary
 * balance when the holding's base and local currencies differ, then a row pairing the unrealized
 * profit-and-loss indicator with the main balance, then trailing space when collapsed. The top
 * spacing depends on the holding's currencies, the row's contents depend on showPnl and on whether
 * the gain-or-loss data is complete, and the bottom gap depends on isExpanded. index is only
 * appended to test tags, so each card in a list gets distinct tags.
 */
package com.sc.ui_components.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.sc.core_model.entities.HoldingEntity
import com.sc.ui.proton.balanceindicator.ProtonBalanceIndicator as BalanceIndicator
import com.sc.ui.proton.growthindicator.ProtonGrowthIndicator
import com.sc.ui.proton.growthindicator.ProtonGrowthIndicatorType
import com.sc.ui.proton.theme.FontSize

import strings.StringLookup

import app.theme.ThemeColor
import app.theme3.Typography

/**
 * Reading isExpanded.value inside the body makes this composable recompose whenever the caller's
 * expanded state changes.
 */
@Composable
fun InvestmentCardItemCommon(
    holdingEntity: HoldingEntity,
    index: Int,
    isExpanded: MutableState<Boolean>,
    showPnl: Boolean = true
) {
    val valueTextStyle = Typography.bodySmallBold

    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        // When the currencies differ, a 10 dp spacer, the base-currency line and a 4 dp spacer are
        // emitted. Otherwise a single 30 dp spacer is emitted in their place.
        if (!holdingEntity.isBaseCurrencySameAsLocalCurrency) {
            Spacer(
                modifier = Modifier
                    .height(10.dp)
            )
            Box(modifier = Modifier.align(Alignment.End)) {

                // If displayBalanceInBaseCurrency is null, the Box stays empty but both
                // surrounding spacers are still emitted, leaving a 14 dp gap.
                holdingEntity.displayBalanceInBaseCurrency?.let {

                    BalanceIndicator(amount = it.amount,
                        currencyCode = it.currencyCode,
                        currencySize = FontSize.S,
                        size = FontSize.S,
                        amountSize = FontSize.S,
                        color = ThemeColor.ThemeAttrColor.GlobalTextColorSecondaryAttr,
                        textAlign = TextAlign.End,
                        tag = "${StringLookup.get(37903)}$index",
                        style = valueTextStyle,
                        )
                }
            }
            Spacer(
                modifier = Modifier
                    .height(4.dp)
            )
        } else {
            Spacer(
                modifier = Modifier
                    .height(30.dp)
            )
        }

        // With profit and loss shown, SpaceBetween puts the indicator at the left and the balance
        // at the right. Without it, everything packs to the end.
        val bottomRowArrangement = when {
            showPnl -> Arrangement.SpaceBetween
            else -> Arrangement.End
        }

        val bottomRowAlignment = when {
            showPnl -> Alignment.CenterVertically
            else -> Alignment.CenterVertically
        }

        Row(
            horizontalArrangement = bottomRowArrangement,
            verticalAlignment = bottomRowAlignment,
            modifier = Modifier
                .fillMaxWidth()
                .testTag(StringLookup.get(37904))
        ) {

            if (showPnl) {
                // The indicator is drawn only when both the amount and the percentage are
                // non-null, which is what the non-null assertions below rely on. A zero percentage
                // counts as POSITIVE.
                if (holdingEntity.unrealizedGainOrLoss?.amount != null &&
                    holdingEntity.unrealizedGainOrLoss?.percentage != null
                ) {
                    // Weight with fill = false lets the indicator shrink to share the row but
                    // never stretch wider than its content.
                    ProtonGrowthIndicator(
                        modifier = Modifier
                            .weight(1.0f, fill = false)
                            .testTag(StringLookup.get(37905)),
                        indicator = if (holdingEntity.unrealizedGainOrLoss?.percentage!!.isPositiveOrZero)
                            ProtonGrowthIndicatorType.POSITIVE else ProtonGrowthIndicatorType.NEGATIVE,
                        currency = holdingEntity.unrealizedGainOrLoss?.amount!!.currencyCode,
                        value = holdingEntity.unrealizedGainOrLoss?.amount!!.amount,
                        percentage = holdingEntity.unrealizedGainOrLoss?.percentage!!.percentageFormattedWithDecimal,
                        size = FontSize.S,
                    )
                }
            }
            // Takes the growth indicator's place so the balance stays on the right
            if (holdingEntity.unrealizedGainOrLoss?.percentage == null ||
                (holdingEntity.unrealizedGainOrLoss?.amount == null || !showPnl))
                // This condition is the exact negation of the indicator's condition, so the left
                // slot always holds exactly one of the two. For example, showPnl true with a null
                // percentage yields this spacer.
                Spacer(modifier = Modifier.weight(1.0f))
            // The balance takes weight 1, splitting the row with whichever left-slot element was
            // emitted.
            BalanceIndicator(
                amount = holdingEntity.displayBalance.amount,
                currencyCode = holdingEntity.displayBalance.currencyCode,
                size = FontSize.L,
                amountSize = FontSize.L,
                textAlign = TextAlign.End,
                tag = "${StringLookup.get(37906)}$index",
                style = valueTextStyle,
                modifier = Modifier.weight(1.0f),
            )
        }

        // The extra 12 dp bottom gap appears only while the card is collapsed.
        if (!isExpanded.value) {
            Spacer(
                modifier = Modifier
                    .height(12.dp)
            )
        }
    }
}
