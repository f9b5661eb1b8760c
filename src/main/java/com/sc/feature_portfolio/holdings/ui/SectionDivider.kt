/*
 * Draws a full-width horizontal rule whose gradient starts with a short, strong accent color and
 * fades into the section tint.
 */
package com.sc.feature_portfolio.holdings.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.sections.SectionStyles

@Composable
fun SectionDivider(group: Boolean = false) {
    // `group` picks a blue accent at 2dp high; otherwise the accent is green at 1dp. The 0.02 stop
    // limits the strong color to the first 2% of the gradient's length.
    val dBrush = if (group) {
        Brush.linearGradient(
            0.0f to Color(0xFF29A4DE),
            0.02f to Color(0xCCC6EEFE),
            1f to SectionStyles.SECTION_TINT
        )
    } else {
        Brush.linearGradient(
            0.0f to Color(0xFF1BC102),
            0.02f to Color(0xFFC1E9BE),
            1f to SectionStyles.SECTION_TINT
        )
    }

    val height = if (group) 2.dp else 1.dp
    Box(
        Modifier
            .fillMaxWidth()
            .height(height)
            .background(dBrush)
    )
}
