/*
 * Renders a one-line growth figure: an up or down arrow image, a 5 dp gap, then text built from
 * currency, value and percentage. The indicator type picks the arrow and, when no color is passed,
 * the text color. An explicit color overrides the indicator's color choice. Which text segments
 * appear, and their weights, depend on whether value is empty.
 */
@file:JvmName("ProtonGrowthIndicatorKt")

package com.sc.ui.proton.growthindicator

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.sc.ui.proton.R
import com.sc.ui.proton.theme.FontSize
import eqwhbtf.an_2
import app.theme.ThemeColor
import app.theme3.Typography

/**
 * Value, percentage and currency all default to the same an_2.a(22772) string. Indicator defaults
 * to NONE, so a call with no arguments draws the up arrow with green text.
 */
@Composable
@Suppress("LongMethod")
fun ProtonGrowthIndicator(
    modifier: Modifier = Modifier,
    value: String = an_2.a(22772),
    percentage: String = an_2.a(22772),
    color: ProtonGrowthIndicatorColor? = null,
    indicator: ProtonGrowthIndicatorType? = ProtonGrowthIndicatorType.NONE,
    size: FontSize = FontSize.L,
    currency: String = an_2.a(22772),
    textAlign: TextAlign? = null
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // NONE shares the up arrow with POSITIVE. Only a null indicator draws no image, and the 5
        // dp spacer is still added after it.
        when (indicator) {
            ProtonGrowthIndicatorType.NEGATIVE -> {
                Image(
                    painterResource(id = R.drawable.mask_down),
                    contentDescription = an_2.a(22774),
                    modifier = Modifier.testTag(an_2.a(22773))
                )
            }
            ProtonGrowthIndicatorType.POSITIVE, ProtonGrowthIndicatorType.NONE -> {
                Image(
                    painterResource(id = R.drawable.mask_up),
                    contentDescription = an_2.a(22776),
                    modifier = Modifier.testTag(an_2.a(22775))
                )
            }
            else -> { /* No-op */ }
        }
        Spacer(Modifier.size(5.dp))

        // With value, currency and percentage all non-empty, the text reads currency plus
        // an_2.a(22777), then value, an_2.a(22778), percentage and an_2.a(22779).
        val combinedValue = buildAnnotatedString {
            // With value empty, currency is dropped and only the percentage is shown, in its own
            // weight. If percentage is also empty, the text is empty.
            if (value.isNotEmpty()) {
                if (currency.isNotEmpty()) {
                    withStyle(
                        style = SpanStyle(
                            fontWeight = FontWeight.Normal
                        )
                    ) {
                        append(currency + an_2.a(22777))
                    }
                }
                // Value and its percentage share one span, so both get one weight, separate from
                // the currency span.
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Medium
                    )
                ) {
                    append(value)
                    if (percentage.isNotEmpty()) {
                        append(an_2.a(22778) + percentage + an_2.a(22779))
                    }
                }
            } else {
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Bold
                    )
                ) {
                    append(percentage)
                }
            }
        }

        // The text keeps to one line and ellipsizes at the end instead of wrapping. Its font size
        // comes from the chosen FontSize.
        Text(
            text = combinedValue,
            color = when (color) {
                ProtonGrowthIndicatorColor.GREEN -> ThemeColor.ThemeAttrColor.GlobalColorGreenAttr.composeColor()
                ProtonGrowthIndicatorColor.RED -> ThemeColor.ThemeAttrColor.GlobalColorRedAttr.composeColor()
                ProtonGrowthIndicatorColor.WHITE -> ThemeColor.ResourceColor.WhiteRes.composeColor()
                ProtonGrowthIndicatorColor.BLACK -> ThemeColor.ResourceColor.BlackRes.composeColor()
                ProtonGrowthIndicatorColor.CURRENTCOLOR -> Color.Unspecified
                // Without an explicit color, the indicator direction picks it
                null -> {
                    // NEGATIVE yields red. POSITIVE, NONE and a null indicator all reach the else
                    // branch and get green.
                    when (indicator) {
                        ProtonGrowthIndicatorType.NEGATIVE -> ThemeColor.ThemeAttrColor.GlobalColorRedAttr.composeColor()
                        else -> ThemeColor.ThemeAttrColor.GlobalColorGreenAttr.composeColor()
                    }
                }
            },
            fontSize = size.sp,
            textAlign = textAlign,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = Typography.bodySmallBold
        )
    }
}
