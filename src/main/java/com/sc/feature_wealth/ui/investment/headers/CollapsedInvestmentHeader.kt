/*
 * Draws the compact header for one investment section: a fixed-height bordered box holds a row
 * with an optional category icon and the section name on the left, and the amount above an
 * optional profit-and-loss view on the right. The caller passes every value already formatted, and
 * the function keeps no state between compositions.
 */
package com.sc.feature_wealth.ui.investment.headers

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.motifier.BorderConfig
import app.theme.ThemeColor
import com.sc.core_model.entities.PercentageEntity
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.item.CurrencyAmountNitro7
import com.sc.ui_components.item.UnrealizedPnLView
import com.sc.ui_components.motifier.customBorder
import com.sc.ui_components.motifier.CustomBorderPosition
import app.icons2.IconSizes
import strings.StringLookup
import typography.TextStyles

@Composable
fun CollapsedInvestmentHeader(
    sectionName: String,
    amount: String,
    currency: String,
    percentageEntity: PercentageEntity?,
    showPnL: Boolean = true,
    categoryIcon: ProtonIcons? = null,
    privacyMode: Boolean = false
) {

    // The height is fixed at 65 dp and the content is centred inside it. The border offset
    // multiplies by 0.dp in pixels, which is 0 at any density, so the 3 dp border has no shift.
    Box(
        modifier = Modifier
            .height(65.dp)
            .fillMaxWidth()
            .customBorder(
                BorderConfig(
                    position = CustomBorderPosition.LEFT_TOP,
                    painter = { value -> value * 0.dp.toPx() },
                    strokeWidth = 3.dp,
                    colorStops = listOf(Color(0xFF1BC102))
                )
            )
    ) {
        // SpaceBetween pushes the name group to the start and the amount column to the end of the
        // full width.
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth(1f)
                .align(Alignment.CenterStart)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Spacer(modifier = Modifier.width(20.dp))
                // With no icon, both the icon and its 7 dp gap are skipped, so the name starts 20
                // dp from the edge.
                categoryIcon?.let {
                    ProtonIcon(
                        it,
                        modifier = Modifier.testTag(StringLookup.get(30279)),
                        size = IconSizes.defaultSize
                    )
                    Spacer(modifier = Modifier.width(7.dp))
                }
                Text(
                    modifier = Modifier.testTag(StringLookup.get(30280)),
                    text = sectionName,
                    style = TextStyles.pageTitle.copy(fontSize = 17.sp),
                    color = ThemeColor.ResourceColor.BlackRes.composeColor()
                )
            }
            Column(horizontalAlignment = Alignment.End) {
                // Privacy mode hides only the amount; the profit-and-loss view below still follows
                // its own condition.
                if (privacyMode) {
                    ProtonIcon(ProtonIcons.AmountMasked, modifier = Modifier.padding(2.dp), width = 55.dp)
                } else {
                    CurrencyAmountNitro7(
                        amount = amount,
                        currency = currency,
                        modifier = Modifier
                            .align(Alignment.End)
                            .testTag(StringLookup.get(30281)),
                        amountColor = ThemeColor.ResourceColor.BlackRes.composeColor()
                    )
                }
                Spacer(modifier = Modifier.height(5.dp))
                // Both conditions must hold, so a null entity hides the view even when showPnL is
                // true, which leaves only the 5 dp spacer.
                if (showPnL && percentageEntity != null) {
                    UnrealizedPnLView(percentageEntity)
                }
            }
        }
    }

}
