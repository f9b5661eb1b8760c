/*
 * The expandable card under the parameter names the wealth investment section uses: the caller's
 * modifier raised by cardElevation, shouldClipShape for the rounded clip, isExpendedState for the
 * expanded state, topBarEnabled for a clickable header row (onClick runs on its tap, onArrowClick
 * on the arrow's); the header slot is told whether the header row is clickable. The card itself is
 * ExpandableCard's.
 */
package com.sc.ui_components.accordion_view

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cardstyle.CardStyle

@Composable
fun ExpandableCardWithModifier(
    modifier: Modifier = Modifier,
    shouldClipShape: Boolean = true,
    style: CardStyle? = null,
    backgroundColor: Color,
    isExpendedState: MutableState<Boolean>,
    cardElevation: Dp = 0.dp,
    onClick: () -> Unit = {},
    topBarEnabled: Boolean = false,
    onArrowClick: () -> Unit = {},
    header: @Composable (isClickable: Boolean) -> Unit,
    content: @Composable () -> Unit,
) {
    ExpandableCard(
        modifier = modifier.shadow(cardElevation, if (shouldClipShape) RoundedCornerShape(9.dp) else RectangleShape),
        isRoundedCorner = shouldClipShape,
        backgroundColor = backgroundColor,
        expandState = isExpendedState,
        onArrowClick = onArrowClick,
        isEntireTileClicked = topBarEnabled,
        onTileClick = onClick,
        header = { header(topBarEnabled) },
        content = content,
    )
}
