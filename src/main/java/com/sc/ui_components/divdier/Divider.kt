/*
 * Draws a thin vertical line as a composable that fills the parent's height. Its width and colour
 * are set by parameters, and the colour defaults to a theme resource colour.
 */
package com.sc.ui_components.divdier

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.sc.core_utils.NoCoverageGenerated
import app.theme.ThemeColor

@Composable
@NoCoverageGenerated
fun VerticalDivider(
    modifier: Modifier = Modifier,
    backgroundColor: Color = ThemeColor.ResourceColor.WhiteLightRes.composeColor(),
    width: Float = 1f
) {

    // The width is read as dp, so the default 1f gives a 1 dp line. Modifiers passed in by the
    // caller are applied before the size and background.
    Box(
        modifier = modifier
            .width(width.dp)
            .fillMaxHeight()
            .background(color = backgroundColor)
    )
}
