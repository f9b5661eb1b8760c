/*
 * Draws a gradient border stroke over a composable's content. The modifier derives a stroke width
 * from config and clamps the border size reported by config.painter to the drawing bounds. It then
 * hands both values to config.position, which builds the path and the gradient's start and end
 * points. When both are set, the array of stops in config.stops is used instead of the colorStops
 * list, unless that array holds fewer than two stops.
 */
package com.sc.ui_components.motifier

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import ui.motifier.BorderConfig
import ui.motifier.BorderStyle
import kotlin.math.ceil
import kotlin.math.min

/**
 * Draws a border using the given [BorderConfig].
 */
fun Modifier.customBorder(
    config: BorderConfig,
): Modifier =
    this.drawWithContent {
        drawContent()

        // config.strokeWidth is used as the stroke width. A negative value or a zero-sized area skips
        // drawing and leaves only the content.
        val alpha = config.strokeWidth.toPx()
        if (alpha < 0 || size.minDimension <= 0) return@drawWithContent

        val stops = config.colorStops
        val brushes = config.stops
        // Returns only when both stop sources are null or empty, because a gradient cannot be
        // built without colors.
        if (stops?.isEmpty() != false && brushes?.isEmpty() != false) return@drawWithContent
        // A zero width becomes a 1px hairline. Otherwise the width is rounded up to whole pixels
        // and capped at half the smaller side. For example, 3.dp at density 2 gives 6px, and a
        // 100x8 box caps this at 4px.
        val strokeWidth = min(
            if (config.strokeWidth == 0.dp) 1f else ceil(
                config.strokeWidth.toPx()
            ),
            ceil(size.minDimension / 2f)
        )
        val halfStrokeWidth = strokeWidth / 2f

        // painter receives the draw scope and the full size, and it returns the size the border
        // should cover.
        val painterIntrinsicSize = config.painter.invoke(this, this.size)

        // Keep the stroke inside the bounds unless the measured size is zero along the other axis
        val maxWidth =
            if (painterIntrinsicSize.height == 0f) size.width
            else size.width - halfStrokeWidth
        val maxHeight =
            if (painterIntrinsicSize.width == 0f) size.height
            else size.height - halfStrokeWidth

        val borderSize = Size(
            width = min(painterIntrinsicSize.width, maxWidth),
            height = min(painterIntrinsicSize.height, maxHeight)
        )
        val borderStyle = BorderStyle(
            config,
            halfStrokeWidth,
            this.size,
            borderSize
        )

        // with(config.position) brings that object's members into scope, so getPath and the offset
        // functions are called on it.
        with(config.position) {
            val path = getPath(borderStyle)
            val strokeDrawStyle = Stroke(width = strokeWidth)
            if (brushes != null && (brushes.size >= 2 || stops.isNullOrEmpty())) {
                drawPath(
                    path = path,
                    brush = Brush.linearGradient(
                        *brushes,
                        start = getStartOffset(borderStyle),
                        end = getEndOffset(borderStyle),
                    ),
                    style = strokeDrawStyle
                )
            } else {
                // A single color is doubled because linearGradient needs at least two colors when
                // no stop positions are given.
                if (stops != null) {
                    drawPath(
                        path = path,
                        brush = Brush.linearGradient(
                            colors =
                                if (stops.size == 1)
                                    mutableListOf(stops[0], stops[0])
                                else
                                    stops,
                            start = getStartOffset(borderStyle),
                            end = getEndOffset(borderStyle),
                        ),
                        style = strokeDrawStyle,
                    )
                }
            }
        }
    }

/** Section content spans the full width. */
fun Modifier.sectionContentStyle(): Modifier = this.fillMaxWidth()
