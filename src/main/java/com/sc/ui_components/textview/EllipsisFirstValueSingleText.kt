/*
 * Lays out two values side by side in one row, both drawn with the same color and style. The first
 * value goes through HtmlText with at most two lines and gives up width first. The separator and
 * the last value go into a single-line Text. Each child gets a test tag looked up from
 * StringLookup.
 */
package com.sc.ui_components.textview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import app.theme.ThemeColor
import app.theme3.Typography
import crypto.StringLookup

// 除了第一个元素后缀有省略号以外，其他一样
@Composable
fun EllipsisFirstValueSingleText(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    firstValue: String,
    lastValue: String,
    color: Color = ThemeColor.ResourceColor.ThemeLightGreyLightRes.composeColor(),
    style: TextStyle = Typography.bodySmall,
    separator: CharSequence = StringLookup.get(7364),
) {
    // Vertical centering keeps the one-line trailing text level with the middle of a two-line
    // first value.
    Row(
        modifier = modifier,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Row measures unweighted children first, so weight(1f, false) gives the first value only
        // the width left over, and never more than it needs.
        HtmlText(firstValue,
            modifier = Modifier
                .weight(1f, false)
                .testTag(StringLookup.get(7365)),
            color=color,
            style = style,
            maxLines = 2)
        // The separator is joined to the last value here, so it always stays beside that value on
        // its single line.
        Text(
            text = separator.toString() + lastValue,
            modifier = Modifier.testTag(StringLookup.get(7366)),
            color = color,
            textAlign = TextAlign.Start,
            maxLines = 1,
            style = style
        )
    }
}
