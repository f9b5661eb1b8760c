/*
 * Draws a currency and an amount as a single Text, with a prefix string and a color chosen by
 * balance type, and shrinks both parts until the text fits on one line. The font sizes live in
 * remembered state that is read while the annotated string is built. onTextLayout lowers them, so
 * Compose recomposes and lays the text out again, which means fitting moves one step per layout
 * pass.
 */
package com.sc.ui_components.item

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui.proton.balanceindicator.ProtonBalanceIndicatorType
import crypto.StringLookup
import app.theme.ThemeColor
import app.theme3.Typography

@Composable
@NoCoverageGenerated
fun CurrencyAmount(
    modifier: Modifier = Modifier,
    color: Color = ThemeColor.ResourceColor.BlackRes.composeColor(),
    currencyStyle: TextStyle = Typography.bodySmallBold,
    amountStyle: TextStyle =
        Typography.bodyLargeRelaxed.copy(fontSize = 17.sp),
    currency: String,
    amount: String,
    type: ProtonBalanceIndicatorType = ProtonBalanceIndicatorType.DEFAULT,
) {
    // remember has no key, so the starting sizes come from the styles given on first composition,
    // and later style changes do not reset them; sizes that have been shrunk also persist across
    // recompositions.
    val currencyFont = remember {
        mutableStateOf(SpanStyle(fontSize = currencyStyle.fontSize, fontWeight = currencyStyle.fontWeight))
    }
    val amountFont = remember {
        mutableStateOf(SpanStyle(fontSize = amountStyle.fontSize, fontWeight = amountStyle.fontWeight))
    }

    val textColor = when (type) {
        ProtonBalanceIndicatorType.DEFAULT,
        ProtonBalanceIndicatorType.DEBIT,
        ProtonBalanceIndicatorType.CREDIT_WITH_TEXT_COLOR -> color
        // CREDIT always uses the green attribute color and ignores color, while
        // CREDIT_WITH_TEXT_COLOR keeps the caller's color but shares CREDIT's prefix below.
        ProtonBalanceIndicatorType.CREDIT -> ThemeColor.ThemeAttrColor.GlobalColorGreenAttr.composeColor()
    }

    val annotatedString = buildAnnotatedString {
        when (type) {
            ProtonBalanceIndicatorType.DEBIT -> append(StringLookup.lookup(37432))
            ProtonBalanceIndicatorType.CREDIT,
            ProtonBalanceIndicatorType.CREDIT_WITH_TEXT_COLOR -> append(StringLookup.lookup(37431))
            else -> {}
        }

        withStyle(currencyFont.value) {
            append(currency)
        }

        // This separator is appended outside both withStyle blocks, so it takes only the Text's
        // base style and color.
        append(StringLookup.lookup(37433))

        withStyle(amountFont.value) {
            append(amount)
        }
    }

    Text(
        modifier = modifier
            .padding(start = 10.dp)
            .testTag(StringLookup.lookup(37434)),
        text = annotatedString,
        color = textColor,
        overflow = TextOverflow.Ellipsis,
        onTextLayout = { layoutResult ->
            // Shrink both parts by one step while the text wraps and the amount is still above 11sp.
            if (layoutResult.lineCount > 1) {
                // With the default 17sp amount, each layout that wraps lowers it by 1sp (17, 16,
                // and so on down to 11). At 11 the check fails, so at most six shrinks happen, and
                // the currency part shrinks by the same 1sp each time.
                if (amountFont.value.fontSize.value > 11f) {
                    currencyFont.value =
                        currencyFont.value.copy(fontSize = (currencyFont.value.fontSize.value - 1f).sp)
                    amountFont.value =
                        amountFont.value.copy(fontSize = (amountFont.value.fontSize.value - 1f).sp)
                }
            }
        }
    )
}
