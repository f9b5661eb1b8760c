/*
 * Wraps content in a Box styled like a material surface, where shadow, optional border, background
 * fill and clipping all share one shape. Elevation both casts the shadow and raises the z-order
 * among siblings. contentColor is provided through LocalContentColor so material text and icons
 * inside pick it up.
 */
package com.sc.ui_components.onboarding.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.theme.ThemeColor

@Composable
fun showSurface(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    color: Color = ThemeColor.ResourceColor.WhiteRes.composeColor(),
    contentColor: Color = ThemeColor.ResourceColor.WhiteRes.composeColor(),
    border: BorderStroke? = null,
    elevation: Dp = 0.dp,
    content: @Composable () -> Unit
) {
    // The shadow comes before clip so it is not cut off. A null border adds an empty Modifier,
    // leaving the chain unchanged.
    Box(
        modifier = modifier
            .shadow(elevation, shape)
            .zIndex(elevation.value)
            .then(if (border != null) Modifier.border(border, shape) else Modifier)
            .background(color, shape)
            .clip(shape)
    ) {
        CompositionLocalProvider(
            LocalContentColor provides contentColor,
            content = content
        )
    }
}
