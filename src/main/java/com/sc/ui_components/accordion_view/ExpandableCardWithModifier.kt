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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor
import cardstyle.CardStyle
import com.sc.ui_components.UIVersion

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

/**
 * The form the wealth insurance card uses: a bordered card with the given corner radius and theme
 * background, open at first when expanded is set, a shadow when showShadow is set, the header row
 * clickable (onClick) and the arrow shown when showArrow is set; expandedState holds the expanded
 * flag, uiVersion picks the arrow's drawing.
 */
@Composable
fun ExpandableCardWithModifier(
    modifier: Modifier = Modifier,
    expanded: Boolean = false,
    backgroundColor: ThemeColor,
    showShadow: Boolean = false,
    borderColor: ThemeColor,
    expandedState: MutableState<Boolean>,
    cornerRadius: Dp,
    onClick: () -> Unit = {},
    showArrow: Boolean = true,
    onArrowClick: () -> Unit = {},
    header: @Composable (expanded: Boolean) -> Unit,
    content: @Composable () -> Unit,
    uiVersion: UIVersion = UIVersion.Nitro6,
) {
    LaunchedEffect(Unit) { if (expanded) expandedState.value = true }
    val shape = RoundedCornerShape(cornerRadius)
    ExpandableCard(
        modifier = modifier.shadow(if (showShadow) 4.dp else 0.dp, shape).clip(shape),
        showBorder = true,
        borderColor = borderColor,
        isRoundedCorner = false,
        backgroundColor = backgroundColor.composeColor(),
        expandState = expandedState,
        onArrowClick = onArrowClick,
        isEntireTileClicked = true,
        onTileClick = onClick,
        header = header,
        content = content,
        shouldShowArrow = showArrow,
        uiVersion = uiVersion,
    )
}
