/*
 * Draws a full-width strip, 19dp tall, filled with a horizontal gradient. When the search bar is
 * shown, the gradient fades from a light theme white at the start edge to transparent. When it is
 * hidden, both gradient stops are transparent, so the strip only takes up space.
 */
package com.sc.feature_payments.dashboard.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.sc.core_utils.NoCoverageGenerated
import app.theme.ThemeColor

@Composable
@NoCoverageGenerated
internal fun BrushSpacerDivider(
    isShowSearchBar: Boolean,
) {
    // A Spacer draws nothing itself, so the background brush alone gives the strip its look.
    Spacer(
        Modifier
            .height(19.dp)
            .fillMaxWidth()
            .background(
                brush = Brush.horizontalGradient(
                    listOf(
                        if (isShowSearchBar) ThemeColor.ResourceColor.WhiteLightRes.composeColor()
                        else Color.Transparent,
                        Color.Transparent
                    )
                )
            ),
    )
}
