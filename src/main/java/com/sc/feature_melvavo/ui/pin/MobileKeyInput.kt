/*
 * Draws a row of circle indicators for mobile key entry, with one circle for each expected
 * character. A circle is filled when its index is below the length of the entered text.
 * MobileKeyInputField reads the shared MutableState, so each change to it redraws the row.
 * DrawCircle draws each indicator on a Canvas.
 */
package com.sc.feature_melvavo.ui.pin

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import strings.StringLookup
import app.theme.ThemeColor.ResourceColor

@Composable
fun MobileKeyInputField(
    mobileKeyLength: Int,
    mobileKeyValue: MutableState<String>,
) {
    Spacer(Modifier.height(30.dp))

    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Center) {
        // A circle counts as entered when its index is below the current value's length. For
        // example, length 6 and value "123" fill indices 0 to 2 and leave 3 to 5 as outlines.
        repeat(mobileKeyLength) { index ->
            val isSelected = mobileKeyValue.value.isNotEmpty() && index < mobileKeyValue.value.length

            DrawCircle(isSelected = isSelected)

            // Spacing goes only between circles, so a length of 4 gives 3 gaps.
            if (index != mobileKeyLength - 1) {
                Spacer(Modifier.width(10.dp))
            }
        }
    }
}

@Composable
fun DrawCircle(isSelected: Boolean, color: Color = ResourceColor.BlackRes.composeColor()) {
    // The selected state is exposed through selectable, but the click handler is empty, so tapping
    // changes nothing.
    val selectableModifier = Modifier
        .selectable(selected = isSelected, onClick = { })
        .size(24.dp, 24.dp)

    Canvas(
        modifier = selectableModifier.semantics(mergeDescendants = false) {
            contentDescription = StringLookup.get(24004)
        }
    ) {
        val canvasWidth = size.width
        val canvasHeight = size.height

        // The entered state gets a thicker outline, which is converted from dp to pixels for this
        // density.
        val strokeWidth = if (isSelected) 2.0f else 1.6f

        val borderStrokeStyle = Stroke(
            width = strokeWidth.dp.toPx(),
        )

        val centerX = canvasWidth / 2
        val centerY = canvasHeight / 2

        // Using half the smaller side keeps the ring within a non-square canvas; at 24 dp the
        // radius is 12 dp.
        drawCircle(
            color = color,
            radius = size.minDimension / 2,
            center = Offset(x = centerX, y = centerY),
            style = borderStrokeStyle
        )

        // Filled inner dot marks an entered digit
        if (isSelected) {
            // The inner dot uses a quarter of the smaller side, which is 6 dp at 24 dp.
            drawCircle(
                color = color,
                radius = size.minDimension / 4,
                center = Offset(x = centerX, y = centerY),
            )
        }
    }
}
