/*
 * Flows items left to right, wrapping to a new line whenever the running width exceeds maxWidth.
 * When expanded, every item is kept. When collapsed, the item that would open line maxLines + 1
 * calls onOverflow(true) and ends measurement, so it and all later items are left out. The
 * placement block then redoes the wrapping over the kept placeables.
 */
package com.sc.invest.ui.common

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import kotlin.math.max

class FourLinesExpandMeasurePolicy(
    val expanded: Boolean,
    val maxLines: Int,
    val onOverflow: (Boolean) -> Unit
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
        val placeables = mutableListOf<Placeable>()
        for (measurable in measurables) {
            val placeable = measurable.measure(constraints)
            xPosition += placeable.width
            if (expanded) {
                if (xPosition > constraints.maxWidth) {
                    xPosition = placeable.width
                    yPosition = yPosition + lineHeight
                    lineCount++
                    lineHeight = 0
                }
                lineHeight = max(lineHeight, placeable.height)
                placeables.add(placeable)
            } else {
                if (xPosition > constraints.maxWidth) {
                    xPosition = placeable.width
                    yPosition = yPosition + lineHeight
                    lineCount++
                    if (lineCount > maxLines) {
                        onOverflow.invoke(true)
                        // Zeroing lineHeight makes the reported height just the first maxLines
                        // lines held in yPosition, leaving out the dropped item.
                        lineHeight = 0
                        break
                    }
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
                    // Placement wraps when the next item won't fit, advancing by the current
                    // line's height.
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
