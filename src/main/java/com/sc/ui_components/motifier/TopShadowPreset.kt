/*
 * Draws a faint shadow along a composable's top edge. After the content is drawn, a full-width
 * rectangle 5.dp tall is filled with a vertical gradient from 5% black to transparent. Drawing it
 * last makes the shadow overlay the content rather than sit behind it.
 */
package com.sc.ui_components.motifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Modifier that draws a **top-only gradient shadow** on any composable.
 *
 */
fun Modifier.topShadow(): Modifier = this.drawWithContent {
        drawContent()
        val shadowColor = Color.Black

        val colors = mutableListOf<Color>().apply {
            add(shadowColor.copy(alpha = 0.05f))
            add(shadowColor.copy(alpha = 0.0f))
        }

        // The height is converted with the current density, so it stays 5.dp on every screen.
        val shadowHeightPx = 5.dp.toPx()
        val brush = Brush.verticalGradient(
            colors = colors,
            startY = 0f,
            endY = shadowHeightPx
        )

        // Draw the top shadow over the content
        drawRect(
            brush = brush,
            topLeft = Offset.Zero,
            size = Size(
                width = size.width,
                height = shadowHeightPx
            )
        )
    }
