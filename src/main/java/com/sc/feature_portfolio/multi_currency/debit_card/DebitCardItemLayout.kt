/*
 * Draws one tappable account card: a top row with the name and display account number, a balance
 * row with a label and a currency amount, then any extra content the caller passes in. A tap
 * anywhere on the card calls itemClickButton with this card's deeplink and accountNumber, so the
 * caller decides what happens next. The only thing remembered across recompositions is the click
 * lambda.
 */
package com.sc.feature_portfolio.multi_currency.debit_card

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor
import com.sc.ui_components.item.CurrencyAmount
import eqwhbtf.an_2
import typography.TextStyles

@Composable
fun DebitCardItemLayout(
    modifier: Modifier = Modifier,
    name: String,
    deeplink: String,
    displayAccountNumber: String,
    accountNumber: String,
    balanceLabelColor: Color = ThemeColor.ThemeAttrColor.GlobalTextColorSecondaryAttr.composeColor(),
    balanceLabel: String,
    amountColor: Color = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor(),
    currency: String,
    amount: String,
    itemClickButton: (deeplink: String, accountNumber: String) -> Unit = { _, _ -> },
    content: @Composable ColumnScope.() -> Unit = {},
) {
    // The lambda is rebuilt only when one of its three keys changes, so clickable keeps receiving
    // the same instance across recompositions. Dropping a key would let a tap send a stale
    // deeplink or account number.
    val onClick = remember(itemClickButton, deeplink, accountNumber) {
        { itemClickButton.invoke(deeplink, accountNumber) }
    }
    // clickable comes after fillMaxWidth, so the whole card width takes taps. Zero elevation with
    // a 1dp border gives a flat outlined card.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .testTag(an_2.a(3909))
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(6.dp),
        contentColor = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor(),
        border = BorderStroke(1.dp, ThemeColor.ThemeAttrColor.GlobalBorderColorAttr.composeColor()),
        elevation = 0.dp,
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 12.dp),
        ) {
            Row {
                // Weight with fill false lets a long name shrink and end in an ellipsis, while a
                // short name takes only its own width. The unweighted account number is measured
                // first and keeps its full width.
                Text(
                    text = name,
                    modifier = Modifier
                        .weight(1f, false)
                        .testTag(an_2.a(25521)),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyles.bodyMedium,
                )
                Spacer(modifier = Modifier.width(5.dp))
                Text(
                    text = displayAccountNumber,
                    modifier = Modifier.testTag(an_2.a(25522)),
                    maxLines = 1,
                    style = TextStyles.bodyMedium,
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
            Row(
                modifier = Modifier.fillMaxWidth(1f),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight with fill true gives the label all width left after the 26dp gap and the
                // amount, which pushes the amount to the right edge. A long label is cut to one
                // line with an ellipsis.
                Text(
                    text = balanceLabel,
                    modifier = Modifier
                        .weight(1f, true)
                        .testTag(an_2.a(25523)),
                    color = balanceLabelColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyles.bodySmallBold,
                )
                Spacer(modifier = Modifier.width(26.dp))
                CurrencyAmount(currency = currency, amount = amount, color = amountColor)
            }
            // Caller content runs with this Column as receiver, so it stacks below the balance row
            // inside the same padding. With the default empty lambda nothing extra is drawn.
            content(this)
        }
    }
}
