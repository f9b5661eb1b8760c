/*
 * Draws one horizontal bar split into a segment per maintenance chart item, followed by a legend
 * row built from the items' titles. BarChart makes a single pass over the items. For each one it
 * records the title, picks a corner shape from the item's position, and may emit three stripe
 * boxes before emitting a weighted bar box whose outline is painted in drawBehind. Every box in
 * the Row uses weight, so segment widths are shares of the row width rather than fixed sizes.
 * After the loop the distinct titles go to LegendsColor, which matches them against
 * MaintenanceData's green, blue and yellow entries and draws a ColorDescriptionCircle and a
 * LegendsText for each match.
 */
package com.sc.ui_components.barChart

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.sc.ui_components.textview.HtmlText

import eqwhbtf.an_2

import maintenance_data.AssetMaintenanceChartItem
import maintenance_data.MaintenanceData

import theme.AppTheme

import typography.AppTypography

/**
 * An empty chartItems list draws an empty 35dp strip and an empty legend row. Each item's color
 * string must be parseable by Color.parseColor, which throws IllegalArgumentException otherwise.
 */
@Composable
internal fun BarChart(chartItems: List<AssetMaintenanceChartItem>, modifier: Modifier) {
    // This list is rebuilt from scratch on every recomposition of BarChart, so it holds exactly
    // the current titles in list order, with duplicates kept until the toSet below.
    val legendsColor = mutableListOf<String>()
    Column(modifier) {
        Box(modifier = Modifier.height(35.dp).wrapContentHeight().fillMaxWidth()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                chartItems.forEachIndexed { index, chartItem ->
                    legendsColor += chartItem.title
                    // Only the outer ends of the bar row get rounded corners
                    val roundedCorners = when {
                        // A single item is both first and last, so all four corners are rounded.
                        // This branch must come before the index checks, because index == 0 would
                        // otherwise match first and leave the right side square.
                        chartItems.size == 1 -> RoundedCornerShape(
                            topStart = 7.dp, topEnd = 7.dp, bottomEnd = 7.dp, bottomStart = 7.dp
                        )

                        index == 0 -> RoundedCornerShape(topStart = 7.dp, bottomStart = 7.dp)

                        // For three items, index 0 rounds the left side, index 2 rounds the right
                        // side, and index 1 falls through to the square else branch.
                        index == chartItems.size - 1 -> RoundedCornerShape(topEnd = 7.dp, bottomEnd = 7.dp)

                        else -> RoundedCornerShape(0.dp)
                    }
                    // Striped segment drawn before the bar
                    if (chartItem.isStriped) {
                        // A striped item adds three weighted boxes to the same Row ahead of its
                        // bar: two 7dp-rounded blocks of weight 1 with an empty gap of weight 1.5
                        // between them. That adds 3.5 to the total weight and narrows every other
                        // segment. Both gradient stops use the same parsed color, giving an even
                        // fill, and only the first block carries the testTag.
                        val firstStripeColor = an_2.a(17823)
                        Box(
                            modifier = Modifier.fillMaxSize().testTag(an_2.a(17822)).weight(1f)
                                .clip(RoundedCornerShape(7.dp)).background(
                                    brush = Brush.horizontalGradient(
                                        listOf(
                                            Color(android.graphics.Color.parseColor(firstStripeColor)),
                                            Color(android.graphics.Color.parseColor(firstStripeColor))
                                        )
                                    )
                                )
                        )
                        // This empty spacer draws nothing and only takes its share of the row
                        // width.
                        Box(modifier = Modifier.fillMaxSize().weight(1.5f))
                        val secondStripeColor = an_2.a(17824)
                        Box(
                            modifier = Modifier.fillMaxSize().weight(1f)
                                .clip(RoundedCornerShape(7.dp)).background(
                                    brush = Brush.horizontalGradient(
                                        listOf(
                                            Color(android.graphics.Color.parseColor(secondStripeColor)),
                                            Color(android.graphics.Color.parseColor(secondStripeColor))
                                        )
                                    )
                                )
                        )
                    }
                    // LocalDensity.current can only be read during composition, so it is captured
                    // here for the drawBehind lambda, which uses it to turn 7.dp into pixels.
                    val density = LocalDensity.current
                    // The segment's weight is the larger of maxValue and minValue. For example,
                    // items weighted 2 and 6 with no stripes get 25% and 75% of the row. Compose
                    // requires a weight greater than zero, so an item whose two values are both
                    // zero or negative throws. Because clip comes before background and
                    // drawBehind, the fill and the outline strokes are both cut to roundedCorners,
                    // and the outer half of each stroke centred on an edge is clipped away.
                    Box(
                        modifier = Modifier.height(30.dp)
                            .weight(chartItem.maxValue.coerceAtLeast(chartItem.minValue))
                            .clip(roundedCorners)
                            .background(Color(android.graphics.Color.parseColor(chartItem.color)))
                            .drawBehind {
                                // cornerDiameter is twice the 7dp clip radius, so each arc's
                                // bounding square matches the clipped corner. At density 2 this
                                // gives 14px and a 28px square.
                                val strokeWidthPx = with(density) { 7.dp.toPx() }
                                // This stroke width is in raw pixels, not dp, so the outline is
                                // physically thinner on denser screens.
                                val roundness = 5f
                                val cornerDiameter = strokeWidthPx * 2
                                // Top edge
                                drawLine(
                                    color = chartItem.barColor,
                                    start = androidx.compose.ui.geometry.Offset(0f, 0f),
                                    end = androidx.compose.ui.geometry.Offset(
                                        size.width,
                                        0f
                                    ),
                                    strokeWidth = roundness // Custom stroke width
                                )
                                // Side Left Rounded Corner
                                if (index == 0) {
                                    // Only the first segment outlines its left edge and corners.
                                    // Compose measures angles from 3 o'clock, growing clockwise,
                                    // so the following 180 to 270 arc traces the top-left corner.
                                    drawLine(
                                        color = chartItem.barColor,
                                        start = androidx.compose.ui.geometry.Offset(
                                            0f,
                                            0f
                                        ),
                                        end = androidx.compose.ui.geometry.Offset(
                                            0f,
                                            size.height
                                        ),
                                        strokeWidth = roundness, // Custom stroke width
                                        cap = StrokeCap.Round
                                    )
                                    drawArc(
                                        color = chartItem.barColor,
                                        startAngle = 180f,
                                        sweepAngle = 90f,
                                        useCenter = false,
                                        topLeft = androidx.compose.ui.geometry.Offset.Zero,
                                        size = androidx.compose.ui.geometry.Size(
                                            cornerDiameter,
                                            cornerDiameter
                                        ),
                                        style = Stroke(width = roundness)
                                    )
                                    // This arc runs from 80 to 180 degrees, covering the
                                    // bottom-left quarter plus a further 10 degrees past straight
                                    // down.
                                    drawArc(
                                        color = chartItem.barColor,
                                        startAngle = 80f,
                                        sweepAngle = 100f,
                                        useCenter = false,
                                        topLeft = androidx.compose.ui.geometry.Offset(
                                            0f,
                                            size.height - cornerDiameter
                                        ),
                                        size = androidx.compose.ui.geometry.Size(
                                            cornerDiameter,
                                            cornerDiameter
                                        ),
                                        style = Stroke(width = roundness)
                                    )
                                }
                                // Side Right Rounded Corner
                                if (index == chartItems.size - 1) {
                                    // Only the last segment outlines its right side. With a single
                                    // item, both this block and the left-side block run.
                                    drawLine(
                                        color = chartItem.barColor,
                                        start = androidx.compose.ui.geometry.Offset(
                                            size.width,
                                            0f
                                        ),
                                        end = androidx.compose.ui.geometry.Offset(
                                            size.width,
                                            size.height
                                        ),
                                        strokeWidth = roundness, // Custom stroke width
                                        cap = StrokeCap.Round
                                    )
                                    val canvasWidth = size.width
                                    // A sweep from 270 to 360 degrees traces the top-right corner,
                                    // inside a square anchored at the right edge.
                                    drawArc(
                                        color = chartItem.barColor,
                                        startAngle = 270f,
                                        sweepAngle = 90f,
                                        useCenter = false,
                                        topLeft = androidx.compose.ui.geometry.Offset(
                                            canvasWidth - cornerDiameter,
                                            0f
                                        ),
                                        size = androidx.compose.ui.geometry.Size(
                                            cornerDiameter,
                                            cornerDiameter
                                        ),
                                        style = Stroke(width = roundness)
                                    )
                                    // A start angle of 360 equals 0, so this sweeps 0 to 90
                                    // degrees, which is the bottom-right corner.
                                    drawArc(
                                        color = chartItem.barColor,
                                        startAngle = 360f,
                                        sweepAngle = 90f,
                                        useCenter = false,
                                        topLeft = androidx.compose.ui.geometry.Offset(
                                            size.width - cornerDiameter,
                                            size.height - cornerDiameter
                                        ),
                                        size = androidx.compose.ui.geometry.Size(
                                            cornerDiameter,
                                            cornerDiameter
                                        ),
                                        style = Stroke(width = roundness)
                                    )
                                }
                                // Bottom edge
                                drawLine(
                                    color = chartItem.barColor,
                                    start = androidx.compose.ui.geometry.Offset(
                                        0f,
                                        size.height
                                    ),
                                    end = androidx.compose.ui.geometry.Offset(
                                        size.width,
                                        size.height
                                    ),
                                    strokeWidth = roundness // Custom stroke width
                                )
                            },
                    )
                }
            }
        }
        // toSet keeps first-seen order, so a title repeated across items yields one legend entry,
        // placed where that title first appeared.
        LegendsColor(legendsColor.toSet().toList())


    }
}


/**
 * Each title is compared with the first value of the green, blue and yellow entries of
 * MaintenanceData.maintenanceChartLegendsList. The matching entry's second value is the color
 * string for the circle, and a title that matches none is skipped without output. SpaceBetween
 * pushes the first and last rendered entries to the row's edges.
 */
@Composable
fun LegendsColor(toList: List<String>) {
    Row(modifier = Modifier.fillMaxWidth(1f), horizontalArrangement = Arrangement.SpaceBetween) {
        toList.forEach {
            if (it == MaintenanceData.maintenanceChartLegendsList.green.first) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    ColorDescriptionCircle(color = MaintenanceData.maintenanceChartLegendsList.green.second)
                    LegendsText(
                        it,
                        Modifier.padding(start = 5.dp)
                    )
                }
            }

            // The blue entry places its text before the circle, the reverse of green and yellow,
            // so its 5dp gap goes on the text's end side.
            if (it == MaintenanceData.maintenanceChartLegendsList.blue.first) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    LegendsText(
                        it,
                        Modifier.padding(end = 5.dp)
                    )
                    ColorDescriptionCircle(color = MaintenanceData.maintenanceChartLegendsList.blue.second)
                }
            }

            if (it == MaintenanceData.maintenanceChartLegendsList.yellow.first) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    ColorDescriptionCircle(MaintenanceData.maintenanceChartLegendsList.yellow.second)
                    LegendsText(
                        it,
                        Modifier.padding(start = 5.dp)
                    )
                }
            }
        }
    }
}

/**
 * Draws a filled 9dp dot. drawCircle without a radius or center uses half the shorter canvas side,
 * centred in the canvas, so the dot fills the 9dp square. The color string must be parseable by
 * Color.parseColor.
 */
@Composable
fun ColorDescriptionCircle(color: String) {
    Canvas(modifier = Modifier
        .size(9.dp), onDraw = {
        drawCircle(color = Color(android.graphics.Color.parseColor(color)))
    })
}


/**
 * Every legend label gets the secondary text color and caption style. Callers only choose the
 * padding side through modifier.
 */
@Composable
fun LegendsText(text: String, modifier: Modifier) {
    HtmlText(
        text, modifier, AppTheme.Colors.Text.secondary.value(), style = AppTypography.caption
    )
}
