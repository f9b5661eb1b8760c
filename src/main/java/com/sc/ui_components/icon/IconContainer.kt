/*
 * Draws a 34 dp square surface with 10 dp rounded corners and a themed border, and places the
 * caller's composable content inside it.
 */
package com.sc.ui_components.icon

import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape

import app.theme.ThemeColor

import com.sc.core_utils.NoCoverageGenerated

/**
 * Represents a generic icon container
 *
 */
@Composable
@NoCoverageGenerated
fun IconContainer(
    modifier: Modifier = Modifier,
    borderWidth: Float = 0.0f,
    borderColor: ThemeColor = ThemeColor.ResourceColor.WhiteLightRes,
    content: @Composable () -> Unit
) {
    Surface(
        modifier = modifier
            .size(34.dp),
        shape = RoundedCornerShape(10.dp),
        border = BorderStroke(borderWidth.dp, borderColor.composeColor()),
        content = content
    )
}
