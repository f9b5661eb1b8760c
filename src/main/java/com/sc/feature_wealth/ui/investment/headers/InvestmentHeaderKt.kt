/*
 * Draws a full-width, 65dp-high header row with a text label on the left and either a currency
 * amount or a masked-amount icon on the right. The outer Row's SpaceBetween arrangement pushes the
 * label group and the amount column to opposite edges, and both are vertically centred. A green
 * custom border at the left-top position marks the row.
 */
package com.sc.feature_wealth.ui.investment.headers

import androidx.compose.foundation.layout.Arrangement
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
import com.sc.ui_components.motifier.CustomBorder
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.item.CurrencyAmountNitro7
import com.sc.ui_components.motifier.CustomBorderPosition
import com.sc.ui_components.motifier.border
import eqwhbtf.an_2
import theme.ProtonTheme
import typography.body1Medium

@Composable
fun InvestmentHeader(
    label: String,
    amount: String,
    currency: String,
    isMasked: Boolean = false,
) {

    // The strokeWidth lambda returns the plain float 4 from 4.dp.value, not a pixel value
    // converted for screen density.
    Row(
        modifier = Modifier
            .border(
                CustomBorder(
                    position = CustomBorderPosition.LEFT_TOP,
                    strokeWidth = {
                        4.dp.value
                    },
                    thickness = 3,
                    color = listOf(Color(0xFF1BC102)),
                )
            )
            .fillMaxWidth()
            .height(65.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This fixed 20dp spacer sets the label's indent from the row's left edge.
            Spacer(modifier = Modifier.width(20.dp))
            // The copy call keeps every other body1Medium attribute and changes only the font size
            // to 17sp; the test tag lets UI tests find the label.
            Text(
                modifier = Modifier
                    .testTag(an_2.a(20241)),
                text = label,
                style = body1Medium.copy(
                    fontSize = 17.sp
                ),
                color = ProtonTheme.colors.textNorm,
            )
        }
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.End,
        ) {
            // When masked, the amount and currency arguments are never read, so only the icon
            // shows.
            if (isMasked) {
                ProtonIcon(
                    icon = ProtonIcons.AmountMasked,
                    modifier = Modifier.padding(2.dp),
                    width = 55.dp,
                )
            } else {
                // Aligning to End keeps the amount flush with the row's right edge, matching the
                // column's end alignment.
                CurrencyAmountNitro7(
                    modifier = Modifier
                        .align(Alignment.End)
                        .testTag(an_2.a(20242)),
                    amountColor = ProtonTheme.colors.textNorm,
                    amount = amount,
                    currency = currency,
                )
            }
        }
    }

}
