/*
 * Currency code and amount on one line, the amount in amountColor (the currency too when
 * amountColorForRial is set); deltaFontSize is added to both text sizes.
 */
package com.sc.ui_components.item

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import app.theme.ThemeColor
import app.theme3.Typography
import crypto.StringLookup

@Composable
fun CurrencyAmountNitro7(
    currency: String,
    amount: String,
    modifier: Modifier = Modifier,
    amountColor: Color = ThemeColor.ResourceColor.BlackRes.composeColor(),
    amountColorForRial: Boolean = false,
    deltaFontSize: Int = 0
) {
    val currencyStyle = Typography.bodySmallBold
    val amountStyle = Typography.bodyLargeRelaxed
    Text(
        text = buildAnnotatedString {
            withStyle(SpanStyle(
                color = if (amountColorForRial) amountColor else Color.Unspecified,
                fontSize = (currencyStyle.fontSize.value + deltaFontSize).sp,
                fontWeight = currencyStyle.fontWeight
            )) { append(currency) }
            append(StringLookup.lookup(37433))
            withStyle(SpanStyle(
                color = amountColor,
                fontSize = (17 + deltaFontSize).sp,
                fontWeight = amountStyle.fontWeight
            )) { append(amount) }
        },
        modifier = modifier,
        color = ThemeColor.ResourceColor.BlackRes.composeColor()
    )
}
