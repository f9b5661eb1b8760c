/*
 * Draws content inside a rounded, padded surface on the theme's secondary background color, which
 * can optionally respond to taps.
 */
package com.sc.ui.proton.tile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor

val cornerRadius = 6.dp

/**
 * Proton Tile
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProtonTile(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    isClickable: Boolean = false,
    shape: Shape = RoundedCornerShape(cornerRadius),
    content: @Composable () -> Unit,
) {
    // Taps register only when isClickable is true; if onClick is null, an enabled tap does
    // nothing.
    Surface(
        onClick = { onClick?.invoke() },
        modifier = modifier,
        enabled = isClickable,
        shape = shape,
        color = ThemeColor.ThemeAttrColor.GlobalBackgroundColorSecondaryAttr.composeColor(),
    ) {
        // The 16dp padding sits inside the surface, so the caller's modifier sizes and places only
        // the outer tile.
        Box(
            modifier = Modifier.padding(16.dp),
        ) {
            content()
        }
    }
}
