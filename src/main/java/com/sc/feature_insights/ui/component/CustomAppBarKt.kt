/*
 * Builds a Material app bar whose title sits between a leading section and a trailing actions
 * section that are balanced to the same width. CustomAppBar hands three children to AppBar, which
 * lays them out in a fixed-height Surface row. Once the actions row is measured, a size callback
 * widens the leading section or pads the actions row, and updates remembered state so the bar
 * recomposes. A guard on the starting width and zero padding limits this balancing to one pass.
 */
package com.sc.feature_insights.ui.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import utils.DensityUtils
import kotlin.math.abs
import kotlin.math.max

val AppBarHeight = 56.dp
/**
 * Starting leading width when a navigation icon is given.
 */
var MinLeadingSectionWidth = (72 - 4).dp
/**
 * Width of the empty spacer used when there is no navigation icon.
 */
var MinLeadingPadding = (16 - 4).dp
val FillHeightModifier = Modifier.fillMaxHeight()

@Composable
fun CustomAppBar(
	title: @Composable () -> Unit,
	modifier: Modifier = Modifier,
	navigationIcon: (@Composable () -> Unit)? = null,
	actions: @Composable RowScope.() -> Unit = {},
	backgroundColor: Color,
	contentColor: Color = contentColorFor(backgroundColor),
	elevation: Dp = 0.dp,
) {
	// Seeds leftSectionWidth, and is compared with it later so that balancing runs only while the
	// leading width is still this starting value.
	val navigationIconWidth = if (navigationIcon == null) MinLeadingPadding else MinLeadingSectionWidth

	var leftSectionWidth by remember { mutableStateOf(navigationIconWidth) }
	// Measured actions width in pixels; -1 means not yet measured.
	var rightSectionWidth by remember { mutableStateOf(-1f) }
	// Start padding in pixels added before the actions so the trailing section reaches the leading
	// width.
	var rightSectionPadding by remember { mutableStateOf(0f) }

	val context = LocalContext.current

	val contentPadding = PaddingValues(start = 0.dp, end = 0.dp)

	AppBar(
		elevation = elevation,
		backgroundColor = backgroundColor,
		contentColor = contentColor,
		contentPadding = contentPadding,
		modifier = modifier,
		shape = RectangleShape
	) {
		if (navigationIcon == null) Spacer(Modifier.width(leftSectionWidth))
		else
			Row(
				modifier = FillHeightModifier.width(leftSectionWidth),
				verticalAlignment = Alignment.CenterVertically,
				content = {
					CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high, content = navigationIcon)
				}
			)

		// Weight 1 gives the title all width left between the two side sections.
		Row(
			modifier = Modifier.fillMaxHeight()
				.weight(weight = 1F, fill = true),
			verticalAlignment = Alignment.CenterVertically
		) {
			ProvideTextStyle(MaterialTheme.typography.h6) {
				CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high, content = title)
			}
		}

		// The density scope provides toDp for the pixel values kept in state.
		with(LocalDensity.current) {
			Row(
				modifier = Modifier.fillMaxHeight()
					.padding(start = rightSectionPadding.toDp())
					.onSizeChanged { intSize ->
						rightSectionWidth = intSize.width.toFloat()

						// Balance the leading and trailing sections to the same width once measured
						if (leftSectionWidth == navigationIconWidth) {
							// Both sections end up the width of the wider one. If the leading
							// value through dp2px is 136 and the actions measure 100 px, the
							// leading width stays 136 px and the padding becomes 36. If the
							// actions measure 200 px, the leading width becomes 200 px and the
							// padding stays 0. Either way the leading width changes, so the guard
							// fails on the next size callback.
							if (rightSectionWidth != -1f && rightSectionPadding == 0f) {
								val leftWidthInPx = max(DensityUtils.toPx(context, leftSectionWidth.value), rightSectionWidth)

								leftSectionWidth = leftWidthInPx.toDp()
								rightSectionPadding = abs(rightSectionWidth - leftWidthInPx)
							}
						}
					},
				horizontalArrangement = Arrangement.End,
				verticalAlignment = Alignment.CenterVertically,
				content = actions
			)
		}
	}
}

/**
 * Puts the content in a full-width Surface row of AppBarHeight, inset by contentPadding and laid
 * out from the start.
 */
@Composable
fun AppBar(
	backgroundColor: Color,
	contentColor: Color,
	elevation: Dp,
	contentPadding: PaddingValues,
	shape: Shape,
	modifier: Modifier = Modifier,
	content: @Composable RowScope.() -> Unit
) {
	Surface(
		color = backgroundColor,
		contentColor = contentColor,
		elevation = elevation,
		shape = shape,
		modifier = modifier
	) {
		Row(
			Modifier.fillMaxWidth()
				.padding(contentPadding)
				.height(AppBarHeight),
			horizontalArrangement = Arrangement.Start,
			verticalAlignment = Alignment.CenterVertically,
			content = content
		)
	}
}
