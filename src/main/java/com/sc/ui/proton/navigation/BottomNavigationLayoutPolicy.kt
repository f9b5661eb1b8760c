/*
 * Measures and places a bottom navigation item's icon and optional label. As labelProgress goes
 * from 0 to 1, the item changes from a centred icon to an icon raised above its label. Children
 * are found by layoutId: the icon child is always required, and the label child is required only
 * when label is non-null. The item always takes the full maxHeight.
 */
package com.sc.ui.proton.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints

import eqwhbtf.an_2

import kotlin.math.roundToInt

/**
 * Measure policy for a bottom navigation item that places the icon and, when present, the label,
 * shifting them vertically according to [labelProgress].
 */
class BottomNavigationLayoutPolicy(
    /**
     * The content of the label for this item.
     */
    val label: (@Composable () -> Unit)?,
    /**
     * Animation progress between the unselected (0) and selected (1) positions of the item.
     */
    val labelProgress: Float
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // If no child has the icon's layout id, this throws NoSuchElementException rather than
        // laying out only part of the item.
        val iconPlaceable = measurables.firstOrNull { it.layoutId == an_2.a(24285) }
            ?.measure(constraints) ?: throw NoSuchElementException(an_2.a(24284))
        val labelPlaceable = if (label != null) {
            // Dropping minHeight lets the label keep its own height instead of stretching to the
            // item's minimum.
            measurables.firstOrNull { it.layoutId == an_2.a(24286) }
                ?.measure(constraints.copy(minHeight = 0))
                ?: throw NoSuchElementException(an_2.a(24284))
        } else {
            null
        }
        return if (label == null) {
            val placeableY = (constraints.maxHeight - iconPlaceable.height) / 2
            layout(iconPlaceable.width, constraints.maxHeight) {
                iconPlaceable.placeRelative(
                    0, placeableY
                )
            }
        } else {
            // Example with maxHeight 56, icon height 24, baselinePosition 12 and label baseline
            // 14: iconY is 16, textY is 8 (the icon's top when selected) and labelY is 30. At
            // progress 0 cutoutTopY is 8, which moves the icon back to the centred 16, and at
            // progress 1 it is 0.
            val baseline = labelPlaceable!![LastBaseline]
            val baselinePosition = ItemTextBaselineOffset.roundToPx()
            val iconY = (constraints.maxHeight - iconPlaceable.height) / 2
            val textY = constraints.maxHeight - baselinePosition * 2 - iconPlaceable.height
            val width = iconPlaceable.width.coerceAtLeast(labelPlaceable.width)
            val textX = (width - labelPlaceable.width) / 2
            val iconX = (width - iconPlaceable.width) / 2
            // Offset both items by the remaining distance between the unselected and selected
            // icon positions.
            val cutoutTopY = (iconY - textY) * (1f - labelProgress)
            val labelY = constraints.maxHeight - baseline - baselinePosition
            layout(width, constraints.maxHeight) {
                // At progress 0 the label is not placed at all, leaving only the centred icon.
                if (labelProgress != 0f) {
                    labelPlaceable.placeRelative(textX, labelY + cutoutTopY.roundToInt())
                }
                iconPlaceable.placeRelative(
                    iconX,
                    textY + cutoutTopY.roundToInt()
                )
            }
        }
    }
}
