/*
 * The investment card's bar chart: one 12 dp bar split into a box per segment, each as wide as its
 * weight's share of the row and filled with its colour; the row's outer ends are rounded.
 */
package com.sc.ui_components.barChart

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.chart.legend.ChartSegment

@Composable
fun BarChart(segments: List<ChartSegment>, modifier: Modifier = Modifier) {
    Row(modifier = modifier.fillMaxWidth().height(12.dp).clip(RoundedCornerShape(7.dp))) {
        segments.filter { it.weight > 0f }.forEach { segment ->
            Box(
                modifier = Modifier
                    .weight(segment.weight)
                    .fillMaxHeight()
                    .background(Color(segment.color.toULong()))
            )
        }
    }
}
