/*
 * Shows the expanded detail of one holding as three label and value rows: quantity, mark-to-market
 * value, and market price date, all read from the holding's optional positionDetail. Labels are
 * translated through LocalTranslations using keys from StringDecryptor, and every missing value
 * falls back to NullText so each row keeps its label and layout. All numbers go through one shared
 * formatter, and index is used only to make the balance test tag distinct per card.
 */
package com.sc.ui_components.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sc.core_model.entities.HoldingEntity
import com.sc.ui.proton.balanceindicator.ProtonBalanceIndicator as BalanceIndicator
import com.sc.ui.proton.theme.FontSize
import com.sc.ui_components.compose.LocalTranslations
import app.theme.ThemeColor
import app.theme3.Typography
import strings.StringDecryptor
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

@Composable
fun ExpandedInvestmentCardItemContent(
    holdingEntity: HoldingEntity,
    index: Int
) {
    // Every number gets exactly six decimals with US grouping and is truncated rather than
    // rounded, so 1234.5678919 shows as 1,234.567891 and 2.5 shows as 2.500000.
    val formatter = NumberFormat.getNumberInstance(Locale.US).apply {
        maximumFractionDigits = 6
        minimumFractionDigits = 6
        roundingMode = RoundingMode.DOWN
    }
    val positionDetail = holdingEntity.positionDetail
    val translations = LocalTranslations.current
    Column(
        modifier = Modifier.padding(
            bottom = 12.dp
        ),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        // The 10.dp spacers set the gaps above each row, and the Column's 12.dp bottom padding
        // ends the block.
        Spacer(modifier = Modifier.height(10.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = translations.translate(StringDecryptor.decrypt(16863), null),
                color = ThemeColor.ResourceColor.GreyText2Res.composeColor(),
                style = Typography.labelSmall
            )
            // Quantity
            positionDetail?.quantity?.let {
                Text(
                    text = formatter.format(it).toString(),
                    color = ThemeColor.ResourceColor.GreyText2Res.composeColor(),
                    style = Typography.labelSmall
                )
            } ?: run {
                // This runs only when positionDetail or quantity is null. The let block ends in a
                // composable call that returns Unit, which is never null, so a present value never
                // reaches this fallback.
                NullText()
            }
        }

        Spacer(modifier = Modifier.height(10.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label depends only on whether a percentage exists. The value below checks amount
            // first, so the two choices are made separately from the same markToMarketPrice.
            positionDetail?.markToMarketPrice?.percentage?.let {
                Text(
                    text = translations.translate(StringDecryptor.decrypt(16864), null),
                    color = ThemeColor.ResourceColor.GreyText2Res.composeColor(),
                    style = Typography.labelSmall
                )
            } ?: run {
                Text(
                    text = translations.translate(StringDecryptor.decrypt(16865), null),
                    color = ThemeColor.ResourceColor.GreyText2Res.composeColor(),
                    style = Typography.labelSmall
                )
            }

            // The value is chosen in order: the amount as a currency balance, then the percentage
            // with a suffix, then NullText. weight(1f) gives the value the rest of the row width
            // so that TextAlign.End pins it to the right edge.
            positionDetail?.markToMarketPrice?.amount?.let {
                it.let { amount ->
                    BalanceIndicator(
                        amount = formatter.format(amount.decimalAmount).toString(),
                        currencyCode = amount.currencyCode,
                        amountSize = FontSize.S,
                        currencySize = FontSize.S,
                        color = ThemeColor.ResourceColor.GreyText2Res,
                        textAlign = TextAlign.End,
                        tag = StringDecryptor.decrypt(16866) + index,
                        style = Typography.labelSmall,
                        modifier = Modifier.weight(1f)
                    )
                }
            } ?: run {
                // This is reached only when amount is null. The percentage's value uses the same
                // six-digit truncating formatter, so 12.3456789 becomes 12.345678 before the
                // suffix is added.
                positionDetail?.markToMarketPrice?.percentage?.let {
                    Text(
                        text = formatter.format(it.value) + StringDecryptor.decrypt(16867),
                        modifier = Modifier.weight(1f),
                        color = ThemeColor.ResourceColor.GreyText2Res.composeColor(),
                        textAlign = TextAlign.End,
                        style = Typography.labelSmall
                    )
                } ?: run {
                    NullText()
                }
            }
        }

        Spacer(modifier = Modifier.height(10.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = translations.translate(StringDecryptor.decrypt(16868), null),
                color = ThemeColor.ResourceColor.GreyText2Res.composeColor(),
                style = Typography.labelSmall
            )

            // The date's own formatDateBasedOnLocale produces the text. When positionDetail or
            // marketPriceDate is null, the fallback shows NullText.
            positionDetail?.marketPriceDate?.let {
                it.let {
                    Text(
                        text = it.formatDateBasedOnLocale(),
                        color = ThemeColor.ResourceColor.GreyText2Res.composeColor(),
                        style = Typography.labelSmall
                    )
                }
            } ?: run {
                NullText()
            }
        }
    }
}

/**
 * This placeholder appears wherever a detail value is missing. It uses the same color and style as
 * real values so the rows stay uniform, and its text comes from StringDecryptor.
 */
@Composable
fun NullText() {
    Text(
        text = StringDecryptor.decrypt(16869),
        color = ThemeColor.ResourceColor.GreyText2Res.composeColor(),
        style = Typography.labelSmall
    )
}
