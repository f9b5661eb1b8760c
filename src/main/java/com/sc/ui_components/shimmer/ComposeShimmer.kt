/*
 * Loading placeholder: a row of shimmerItems grey rounded blocks with a moving shimmer highlight.
 */
package com.sc.ui_components.shimmer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer

@Composable
fun ComposeShimmer(shimmerItems: Int) {
    Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        repeat(shimmerItems) {
            Box(
                Modifier
                    .size(width = 80.dp, height = 20.dp)
                    .placeholder(
                        visible = true,
                        color = Color(0xFFE8E8E8),
                        shape = RoundedCornerShape(6.dp),
                        highlight = PlaceholderHighlight.shimmer(highlightColor = Color.White)
                    )
            )
        }
    }
}
