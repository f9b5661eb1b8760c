/*
 * A border described by its position, colours and thickness (the wealth investment header's green
 * left-top mark), and the border modifier that draws it: customBorder over the whole box, the
 * stroke thickness dp wide in the given colours. strokeWidth is kept as the callers give it.
 */
package com.sc.ui_components.motifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ui.motifier.BorderConfig

class CustomBorder(
    val position: CustomBorderPosition,
    val strokeWidth: () -> Float,
    val thickness: Int,
    val color: List<Color>,
)

fun Modifier.border(border: CustomBorder): Modifier =
    customBorder(
        BorderConfig(
            position = border.position,
            painter = { it },
            strokeWidth = border.thickness.dp,
            colorStops = border.color,
        )
    )
