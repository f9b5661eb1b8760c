/*
 * Renders a money value as a single styled Text made of a type-dependent prefix, the currency
 * code, a separator, the amount and an optional frequency suffix. The type also picks the text
 * color. The font sizes are held in remembered state, so the layout callback can shrink them. Each
 * shrink causes recomposition, which rebuilds the annotated string at the smaller sizes until one
 * line fits.
 */
package com.sc.ui.proton.balanceindicator

import android.annotation.SuppressLint
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.em
import androidx.compose.ui.text.withStyle
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.theme.FontSize
import crypto.StringLookup
import app.theme.ThemeColor

/**
 * size is the base Text size used by unstyled parts such as the prefix and separator. currencySize
 * and amountSize apply only to their own spans. The frequency span always starts at FontSize.M
 * whatever is passed.
 */
@SuppressLint("ResourceType", "ModifierParameter")
@Composable
public fun ProtonBalanceIndicator(
    amount: String,
    currencyCode: String,
    type: ProtonBalanceIndicatorType = ProtonBalanceIndicatorType.DEFAULT,
    size: FontSize = FontSize.L,
    currencySize: FontSize = FontSize.L,
    amountSize: FontSize = FontSize.L,
    color: ThemeColor = ThemeColor.ThemeAttrColor.GlobalTextColorAttr,
    textAlign: TextAlign? = null,
    tag: String = StringLookup.decode(33751),
    frequency: String? = null,
    fontWeight: FontWeight = FontWeight.Bold,
    style: TextStyle = LocalTextStyle.current,
    autoScaleDownFontSize: Boolean = false,
    modifier: Modifier = Modifier,
    isMasked: Boolean = false,
    showLockIcon: Boolean = false
) {
    // Masked, the amount is not shown: the masked-amount icon stands in its place.
    if (isMasked) {
        ProtonIcon(icon = ProtonIcons.AmountMasked, modifier = modifier, color = color)
        return
    }
    val textColor =
        when (type) {
            ProtonBalanceIndicatorType.DEBIT,
            ProtonBalanceIndicatorType.DEFAULT,
            ProtonBalanceIndicatorType.CREDIT_WITH_TEXT_COLOR -> color.composeColor()

            // CREDIT ignores the color parameter and always uses the theme green;
            // CREDIT_WITH_TEXT_COLOR keeps the same prefix but honours color.
            ProtonBalanceIndicatorType.CREDIT -> ThemeColor.ThemeAttrColor.GlobalColorGreenAttr.composeColor()
        }

    // remember has no keys, so these sizes are captured on first composition only; later changes
    // to the size parameters do not reset them.
    var sizeScale by remember { mutableStateOf(size.sp) }
    var currencySizeScale by remember { mutableStateOf(currencySize.sp) }
    var amountSizeScale by remember { mutableStateOf(amountSize.sp) }
    var frequencySizeScale by remember { mutableStateOf(FontSize.M.sp) }

    val annotatedText = buildAnnotatedString {
        // Both credit types share one prefix, DEBIT gets another, and DEFAULT gets no prefix.
        when (type) {
            ProtonBalanceIndicatorType.CREDIT_WITH_TEXT_COLOR,
            ProtonBalanceIndicatorType.CREDIT -> append(StringLookup.decode(33752))
            ProtonBalanceIndicatorType.DEBIT -> append(StringLookup.decode(33753))
            else -> {}
        }

        withStyle(
            style =
                SpanStyle(
                    fontSize = currencySizeScale,
                    fontWeight = fontWeight,
                ),
        ) {
            append(currencyCode)
        }

        // The separator has no span style, so it renders at sizeScale.
        append(StringLookup.decode(33754))

        withStyle(
            style =
                SpanStyle(
                    fontSize = amountSizeScale,
                    fontWeight = FontWeight.ExtraBold,
                ),
        ) {
            append(amount)
        }

        // A null or empty frequency adds nothing, not even its leading decoded text.
        if (!frequency.isNullOrEmpty()) {
            withStyle(
                style = SpanStyle(
                    fontSize = frequencySizeScale,
                    fontWeight = FontWeight.Bold,
                ),
            ) {
                append(StringLookup.decode(33755) + frequency)
            }
        }
        // A locked balance ends with the lock mark.
        if (showLockIcon) appendInlineContent(LOCK_ICON_ID)
    }

    Text(
        text = annotatedText,
        modifier = modifier.semantics { testTag = tag },

        color = textColor,
        fontSize = sizeScale,
        style = style,
        textAlign = textAlign,
        inlineContent = if (showLockIcon) lockIconContent(color) else emptyMap(),
        maxLines = if (autoScaleDownFontSize) 1 else Int.MAX_VALUE,
        onTextLayout = {
            // Shrink every font size by 10% while the text still overflows.
            if (it.hasVisualOverflow && autoScaleDownFontSize) {
                // Each shrink triggers another layout pass, so a 20.sp amount becomes 18.sp, then
                // 16.2.sp, until hasVisualOverflow is false on the single allowed line.
                sizeScale = sizeScale * 0.9
                currencySizeScale = currencySizeScale * 0.9
                amountSizeScale = amountSizeScale * 0.9
                frequencySizeScale = frequencySizeScale * 0.9
            }
        },
    )
}

private const val LOCK_ICON_ID = "lock"

/** The lock mark placed after a locked balance, one character wide, in the balance's colour. */
private fun lockIconContent(color: ThemeColor) = mapOf(
    LOCK_ICON_ID to InlineTextContent(Placeholder(1.em, 1.em, PlaceholderVerticalAlign.Center)) {
        ProtonIcon(icon = ProtonIcons.LockSimple, color = color)
    }
)
