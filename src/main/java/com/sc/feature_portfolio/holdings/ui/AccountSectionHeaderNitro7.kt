/*
 * Draws a 72dp-tall header row for a portfolio section. The left side holds an optional category
 * icon, the section name and, when allowed, a secondary balance label. The right side shows one of
 * three things: a masked-amount icon, the balance label, or a formatted currency amount. Which one
 * appears is decided by isEmpty and whether currency has text, with privacyMode overriding in both
 * branches. A non-null productSection adds a colored border whose color stops come from that
 * section.
 */
package com.sc.feature_portfolio.holdings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sc.core_model.entities.ProductSection
import com.sc.ui.proton.balanceindicator.ProtonBalanceIndicatorType
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.item.CurrencyAmount
import com.sc.ui_components.motifier.CustomBorderPosition
import com.sc.ui_components.motifier.customBorder
import app.sections.SectionStyles
import colors.ProtonColors
import app.theme.ThemeColor
import app.theme3.Typography
import eqwhbtf.an_2
import app.icons2.IconSizes
import ui.motifier.BorderConfig

/**
 * All state arrives through parameters and nothing is remembered, so the same arguments always
 * give the same header. amount is passed through as text and is never parsed here.
 */
@Composable
fun AccountSectionHeaderNitro7(
    productSection: ProductSection?,
    sectionName: String,
    currency: String,
    amount: String,
    balanceLabel: String? = an_2.a(3230),
    isOverpaid: Boolean = false,
    isAmountNegative: Boolean = false,
    isEmpty: Boolean = false,
    categoryIcon: ProtonIcons? = null,
    privacyMode: Boolean = false
) {
    // The border modifier comes first in the chain, before height and width. A null productSection
    // leaves a bare Modifier, so that header has no border at all.
    Box(
        modifier = (
            if (productSection != null) {
                Modifier.customBorder(
                    BorderConfig(
                        CustomBorderPosition.LEFT_TOP,
                        { size -> size * 0.dp.toPx() },
                        strokeWidth = 3.dp,
                        colorStops = SectionStyles.colorsFor(productSection)
                    )
                )
            } else {
                Modifier
            }
            )
            .height(72.dp)
            .fillMaxWidth()
            .testTag(an_2.a(3231))
    ) {
        // SpaceBetween pins the icon and name group to the start and the amount block to the end,
        // whatever their widths.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .testTag(an_2.a(3232))
                .align(Alignment.CenterStart),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This fixed 20dp inset always comes before the icon or the name.
                Spacer(modifier = Modifier.width(20.dp))

                if (categoryIcon != null) {
                    ProtonIcon(
                        icon = categoryIcon,
                        modifier = Modifier.testTag(an_2.a(3234)),
                        size = IconSizes.large
                    )
                    // The 7dp gap is added only with an icon, so without one the name begins right
                    // after the 20dp inset.
                    Spacer(modifier = Modifier.width(7.dp))
                }

                Column {
                    Text(
                        text = sectionName,
                        modifier = Modifier.testTag(an_2.a(3235)),
                        color = ProtonColors.Token.TextPrimary.composeColor(),
                        style = Typography.Title.copy(
                            fontSize = 17.sp
                        )
                    )
                    // This condition is the exact opposite of the right-side empty check, so a
                    // non-blank label is drawn in only one place. For example, with label
                    // "Balance", isEmpty true and currency "", the label is skipped here and drawn
                    // on the right instead. With isEmpty false it always appears here under the
                    // name.
                    if (!balanceLabel.isNullOrBlank() && (!isEmpty || currency.isNotBlank())) {
                        Text(
                            text = balanceLabel,
                            modifier = Modifier.testTag(an_2.a(3236)),
                            color = ProtonColors.Token.TextSecondary.composeColor(),
                            style = Typography.Label.copy(
                                fontSize = 14.sp
                            )
                        )
                    }
                }
            }
            // With an empty section and no currency the balance label takes the amount's place
            if (isEmpty && !currency.isNotBlank()) {
                // Privacy masking takes precedence over the balance label, so a masked header
                // shows only the 55dp icon on the right.
                if (privacyMode) {
                    ProtonIcon(
                        icon = ProtonIcons.AmountMasked,
                        modifier = Modifier.padding(2.dp),
                        width = 55.dp
                    )
                } else {
                    Text(
                        text = balanceLabel.orEmpty(),
                        modifier = Modifier.testTag(an_2.a(3236)),
                        color = ProtonColors.Token.TextSecondary.composeColor(),
                        style = Typography.Label.copy(
                            fontSize = 14.sp
                        )
                    )
                }
            } else {
                // Privacy masking also hides the currency amount; the amount and currency text are
                // never composed while privacyMode is true.
                if (privacyMode) {
                    ProtonIcon(
                        icon = ProtonIcons.AmountMasked,
                        modifier = Modifier.padding(2.dp),
                        width = 55.dp
                    )
                } else {
                    // The flags act independently. For example, isOverpaid true with
                    // isAmountNegative false gives positive-colored text with a prefixed
                    // title and the DEFAULT indicator. isOverpaid false with isAmountNegative true
                    // gives primary-colored, unsigned text with the plain currency title and the
                    // DEBIT indicator.
                    CurrencyAmount(
                        modifier = Modifier.testTag(an_2.a(3237)),
                        color = (if (isOverpaid) ThemeColor.Global.Green else ProtonColors.Token.TextPrimary).composeColor(),
                        currency = if (isOverpaid) {
                            // The overpaid title is the currency behind a fixed prefix; otherwise
                            // the currency string is shown unchanged.
                            an_2.a(3238) + currency
                        } else {
                            currency
                        },
                        amount = amount,
                        type = if (isAmountNegative) {
                            ProtonBalanceIndicatorType.DEBIT
                        } else {
                            ProtonBalanceIndicatorType.DEFAULT
                        }
                    )
                }
            }
        }
    }
}
