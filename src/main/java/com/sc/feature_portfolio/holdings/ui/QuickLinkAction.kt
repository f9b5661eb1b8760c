/*
 * Renders a tappable, single-line text chip with a fixed light-blue fill, and draws its border and
 * label in one theme color. The whole row takes clicks. A long label is cut off with an ellipsis
 * instead of wrapping.
 */
package com.sc.feature_portfolio.holdings.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import strings.StringLookup
import app.theme.ThemeColor
import app.theme.ThemeColor.ResourceColor.ThemeLightBlueRes
import app.theme3.Typography

@Composable
fun QuickLinkAction(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    quickLinkName: String,
    quickLinkColor: ThemeColor = ThemeLightBlueRes,
    textStyle: TextStyle = Typography.captionSpaced,
    onClicked: () -> Unit,
) {
    // The modifier order matters here. `clickable` comes first, so the touch area covers the whole
    // chip, padding included. `padding` comes last, so it insets only the label while the fill and
    // border reach the outer edge.
    Row(
        modifier = modifier
            .clickable(onClick = onClicked)
            .background(
                Color(0xFFE4F1FF),
                shape = RoundedCornerShape(4.dp)
            )
            .border(
                1.dp,
                quickLinkColor.composeColor(),
                shape = RoundedCornerShape(4.dp)
            )
            .padding(horizontal = 2.dp, vertical = 4.dp),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // `weight(1f, fill = false)` lets the label shrink to the row's leftover width without
        // stretching to fill it. Together with `softWrap = false` and `maxLines = 1`, a long name
        // ends in an ellipsis. The explicit `fontSize` and `lineHeight` override the ones in
        // `textStyle`.
        Text(
            modifier = Modifier.weight(1f, fill = false).testTag(StringLookup.get(41173)),
            text = quickLinkName,
            color = quickLinkColor.composeColor(),
            style = textStyle,
            lineHeight = 18.2.sp,
            fontSize = 13.sp,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1
        )
    }
}
