/*
 * Builds a centered Compose top bar from a fixed-height row with three slots: a navigation area, a
 * weighted title area and an actions area. CustomTopBar keeps the title centered by balancing the
 * two side areas. Remembered state holds the left width, the measured right width and a start
 * padding for the actions. Once the actions row is laid out, its callback sets the left width to
 * the wider side and pads the actions by the gap. RowTitle and TopBarIconButton are separate
 * helpers for a single-line title and an optional icon button.
 */
package com.sc.ui.proton.topbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ContentAlpha
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons

import eqwhbtf.an_2

import app.theme.ThemeColor
import typography.AppTypography

import kotlin.math.abs
import kotlin.math.max

/**
 * Shared so the side and title rows fill the bar's height without building a new modifier each
 * time.
 */
private val FillHeightModifier = Modifier.fillMaxHeight()

// Slot content that renders nothing.
internal val emptyTopBarContent: @Composable RowScope.() -> Unit = {}

val DefaultAppBarHeight = 48.dp

/**
 * Draws the surface and a row of the given height, with its children centered along both axes.
 */
@Composable
private fun AppBar(
    backgroundColor: Color,
    contentColor: Color,
    elevation: Dp,
    contentPadding: PaddingValues,
    shape: Shape,
    modifier: Modifier = Modifier,
    appBarHeight: Dp = DefaultAppBarHeight,
    content: @Composable RowScope.() -> Unit
) {

    Surface(
        modifier = modifier,
        shape = shape,
        color = backgroundColor,
        contentColor = contentColor,
        elevation = elevation
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(contentPadding)
                .height(appBarHeight),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            content = content
        )
    }
}

/**
 * These evaluate to 68.dp with a navigation icon and 12.dp without one; this is the left area's
 * width before anything is measured.
 */
private val TitleStartPaddingWithIcon = 72.dp - 4.dp
private val TitleStartPadding = 16.dp - 4.dp

@Composable
fun CustomTopBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    backgroundColor: Color,
    contentColor: Color = contentColorFor(backgroundColor),
    elevation: Dp = 0.dp,
    appBarHeight: Dp = DefaultAppBarHeight
) {

    // Starting value for the left area, and the value it is compared against later to see whether
    // balancing has already widened it.
    val navigationIconWidth = if (navigationIcon == null) TitleStartPadding else TitleStartPaddingWithIcon
    // Remembered, so a width widened after measuring survives recomposition.
    var leftSectionWidth by remember {
        mutableStateOf(navigationIconWidth)
    }

    // -1f means the actions row has not been measured yet; once measured this holds a pixel width.
    var rightSectionWidth by remember { mutableStateOf(-1f) }
    // Start padding in pixels for the actions row; it stays 0 unless the left area turns out
    // wider.
    var rightSectionPadding by remember { mutableStateOf(0f) }
    AppBar(
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        elevation = elevation,
        contentPadding = PaddingValues(0.dp),
        shape = RectangleShape,
        modifier = modifier,
        appBarHeight = appBarHeight
    ) {


        // With no icon, a spacer still reserves the left width so the title can stay centered.
        if (navigationIcon == null) {
            Spacer(modifier = Modifier.width(leftSectionWidth))
        } else {
            Row(
                modifier = FillHeightModifier.width(leftSectionWidth).padding(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high, content = navigationIcon)
            }
        }

        // Weight 1 gives the title all the space the side areas leave over.
        Row(
            modifier = FillHeightModifier.weight(1f, fill = true),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ProvideTextStyle(value = MaterialTheme.typography.h6) {
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high, content = title)
            }
        }

        // Entering the density scope lets pixel values go back to Dp for the padding and the left
        // width.
        with(LocalDensity.current) {
            Row(
                modifier = Modifier.fillMaxHeight().padding(start = rightSectionPadding.toDp()).onGloballyPositioned { coordinates ->
                    rightSectionWidth = coordinates.size.width.toFloat()
                    // Once measured, widen the left section to the larger of both sides and pad the actions by the difference
                    if (leftSectionWidth == navigationIconWidth) {
                        // Balancing runs only once: after the left width is widened or a padding
                        // is set, these guards stop later layout passes from repeating it.
                        if (rightSectionWidth != -1f && rightSectionPadding == 0f) {
                            // Compares the left width, converted to pixels, with the
                            // measured right width. For example, with toPx giving 136 for 68.dp
                            // and actions 96 px wide, the larger value is 136.
                            val maxValue = max(leftSectionWidth.toPx(), rightSectionWidth)
                            leftSectionWidth = maxValue.toDp()
                            // In the example, the left width stays 136 px and the actions get 40
                            // px of start padding. If the actions were wider, the left area would
                            // grow to match them and the padding would stay 0.
                            rightSectionPadding = abs(rightSectionWidth - maxValue)
                        }
                    }
                },
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                actions()
            }
        }
    }
}

/**
 * Shows a title on a single line, cut off with an ellipsis, inside a full-width box. The caller's
 * modifier is applied after fillMaxWidth.
 */
@Composable
fun RowTitle(
    title: String,
    modifier: Modifier = Modifier,
    color: Color = ThemeColor.UnspecifiedColor.composeColor(),
    arrangement: Arrangement.Horizontal = Arrangement.Center,
    alignment: Alignment = Alignment.Center,
    textStyle: TextStyle = AppTypography.cardTitle
) {
    Box(
        modifier = Modifier.fillMaxWidth().then(modifier),
        contentAlignment = alignment
    ) {
        Row(
            horizontalArrangement = arrangement,
            verticalAlignment = Alignment.CenterVertically
        ) { Text(text = title, color = color, overflow = TextOverflow.Ellipsis, maxLines = 1, style = textStyle) }
    }
}

@Composable
fun TopBarIconButton(click: (() -> Unit)?, icons: ProtonIcons?, size: Float, modifier: Modifier = Modifier, iconColor: ThemeColor = ThemeColor.UnspecifiedColor) {
    // A null click still gives a button that responds to taps but does nothing.
    IconButton(onClick = { click?.invoke() }, modifier = modifier) {
        // With null icons the button is empty, but it still takes up space and still receives
        // clicks.
        icons?.run {
            ProtonIcon(
                icon = this,
                modifier = Modifier.testTag(an_2.a(48817)),
                color = iconColor,
                size = size.dp
            )
        }
    }
}
