/*
 * Lays out items left to right on at most two lines, holding the final measurable back as a
 * trailing item. Measurement wraps once to a second line and reports it through onLineWrap. On
 * that line the first overflowing item ends the walk, and the trailing item is appended in its
 * place. Placement then replays the wrapping over the kept placeables.
 */
package com.sc.invest.ui.common

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import kotlin.math.max

class FlowLayoutMeasurePolicy(
    val onLineWrap: (Boolean) -> Unit
) :
    MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        var xPosition = 0
        var yPosition = 0
        var lineHeight = 0
        var lineCount = 1
        if (measurables.isEmpty()) {
            return layout(constraints.minWidth, constraints.minHeight) {}
        }
        // The last measurable is only shown, at the end of the second line, once the items overflow it.
        val lastItem = measurables.last().measure(constraints)
        val placeables = mutableListOf<Placeable>()
        for (index in 0..measurables.size - 2) {
            val placeable = measurables[index].measure(constraints)
            xPosition += placeable.width
            if (lineCount >= 2) {
                if (xPosition > constraints.maxWidth) {
                    // If the trailing item would not fit after line two's items, the previous item
                    // is dropped. Example: maxWidth 100, items 40 wide, trailing 30: line two
                    // holds 40 and 40, the next item overflows, 80 + 30 > 100, so the second 40
                    // gives way.
                    if (xPosition - placeable.width + lastItem.width > constraints.maxWidth) {
                        placeables.removeAt(index - 1).width
                    }
                    lineHeight = max(lineHeight, lastItem.height)
                    placeables.add(lastItem)
                    break
                }
                lineHeight = max(lineHeight, placeable.height)
                placeables.add(placeable)
            } else {
                if (xPosition > constraints.maxWidth) {
                    // The overflowing item opens line two. With lineCount now 2, this branch and
                    // the callback run at most once per pass.
                    xPosition = placeable.width
                    yPosition += lineHeight
                    lineCount++
                    onLineWrap.invoke(true)
                    lineHeight = 0
                }
                lineHeight = max(lineHeight, placeable.height)
                placeables.add(placeable)
            }
        }
        return layout(constraints.maxWidth, yPosition + lineHeight) {
            var xPosition = 0
            var yPosition = 0
            var lineHeight = 0
            for ((index, placeable) in placeables.withIndex()) {
                placeable.placeRelative(xPosition, yPosition)
                xPosition += placeable.width
                lineHeight = max(lineHeight, placeable.height)
                if (index + 1 < placeables.size) {
                    val nextPlaceable = placeables[index + 1]
                    // Wraps when the next item won't fit, moving down by the current line's height.
                    if (xPosition + nextPlaceable.width > constraints.maxWidth) {
                        xPosition = 0
                        yPosition += lineHeight
                        lineHeight = 0
                    }
                }
            }
        }
    }
}
