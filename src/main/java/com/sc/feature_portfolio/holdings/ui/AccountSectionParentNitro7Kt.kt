/*
 * Wraps caller-supplied content in a padded card with uneven rounded corners, a light-grey
 * outline, a half-transparent white fill, and a gradient accent that customBorder draws along the
 * left and bottom edges. The gradient runs from sectionColor through green and back to
 * sectionColor.
 */
package com.sc.feature_portfolio.holdings.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ui.motifier.BorderConfig
import com.sc.ui_components.motifier.CustomBorderPosition
import com.sc.ui_components.motifier.customBorder

/**
 * Used for the outline and for both ends of the gradient, so the accent fades into the border
 * where it ends.
 */
val sectionColor = Color(0xFFE8E8E8)

@Composable
fun AccountSectionParentNitro7(
    content: @Composable () -> Unit,
) {
    // The two paddings add up to 15dp left and right and 5dp top and bottom outside the card; clip
    // comes before the borders and background so they keep the 30dp top-end corner.
    Column(
        modifier = Modifier
            .padding(horizontal = 10.dp)
            .padding(5.dp)
            .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 30.dp, bottomEnd = 8.dp, bottomStart = 8.dp))
            .customBorder(
                BorderConfig(
                    position = CustomBorderPosition.LEFT_BOTTOM,
                    // The border covers half the width on both axes
                    painter = { borderSize ->
                        Size(
                            borderSize.width / 2,
                            borderSize.width / 2
                        )
                    },
                    strokeWidth = 8.dp,
                    colorStops = listOf(
                        sectionColor,
                        Color(0xFF38D200),
                        sectionColor
                    )
                )
            )
            .border(
                width = 1.dp,
                color = sectionColor,
                shape = RoundedCornerShape(topStart = 8.dp, topEnd = 30.dp, bottomEnd = 8.dp, bottomStart = 8.dp),
            )
            .background(Color(0x80FFFFFF))
    ) {
        // Children stack vertically and draw over the translucent background.
        content()
    }
}
