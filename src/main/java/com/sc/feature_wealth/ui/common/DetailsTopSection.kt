/*
 * The header of the investment detail screens (overview, allocation, currency): the title with an
 * optional tooltip icon, the total balance (and its base-currency value when the screen has one),
 * the subtitle and the unrealized gain or loss when there is one.
 */
package com.sc.feature_wealth.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sc.core_model.entities.GrowthEntity
import com.sc.core_model.entities.MoneyEntity
import com.sc.ui.proton.balanceindicator.ProtonBalanceIndicator
import com.sc.ui.proton.growthindicator.ProtonGrowthIndicator
import com.sc.ui.proton.growthindicator.ProtonGrowthIndicatorType
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.theme.FontSize

@Composable
fun DetailsTopSection(
    displayName: String,
    displayBalance: MoneyEntity?,
    subtitle: String,
    growth: GrowthEntity? = null,
    category: String? = null,
    displayPrefixKey: Boolean = false,
    baseBalance: MoneyEntity? = null,
    onTooltip: (() -> Unit)? = null,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp, vertical = 10.dp)) {
        category?.let { Text(text = it) }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = displayName)
            if (onTooltip != null) {
                ProtonIcon(icon = ProtonIcons.Info, modifier = Modifier.padding(start = 5.dp).clickable { onTooltip() })
            }
        }
        displayBalance?.let {
            if (displayPrefixKey) Text(text = it.getCurrencyAmountWithTypePrefix())
            else ProtonBalanceIndicator(amount = it.amount, currencyCode = it.currencyCode, size = FontSize.L)
        }
        baseBalance?.let { ProtonBalanceIndicator(amount = it.amount, currencyCode = it.currencyCode, size = FontSize.S) }
        Text(text = subtitle)
        val amount = growth?.amount
        val percentage = growth?.percentage
        if (amount != null && percentage != null) {
            ProtonGrowthIndicator(
                indicator = if (percentage.isPositiveOrZero) ProtonGrowthIndicatorType.POSITIVE else ProtonGrowthIndicatorType.NEGATIVE,
                currency = amount.currencyCode,
                value = amount.amount,
                percentage = percentage.percentageFormattedWithDecimal,
                size = FontSize.S,
            )
        }
    }
}
