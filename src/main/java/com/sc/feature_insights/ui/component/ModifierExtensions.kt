/*
 * Adds two Modifier extensions: one swallows pointer input while a flag is set, and one draws a
 * dashed line along a composable's bottom edge. When the flag is false, the touch blocker returns
 * the modifier unchanged. The dash line is drawn behind the content, either across the full width
 * or centred over a given width.
 */
package com.sc.feature_insights.ui.component

import android.graphics.DashPathEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.toComposePathEffect
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.draw.drawBehind

/**
 * Consumes all pointer events, so touches are ignored while [isDisable] is true
 */
fun Modifier.disableTouchEvent(isDisable: Boolean): Modifier {
    return if (isDisable) {
        // Keyed on Unit, this input handler keeps looping across recompositions until the modifier
        // is dropped because isDisable turned false.
        pointerInput(Unit) {
            awaitPointerEventScope {
                while (true) {
                    // The Initial pass reaches this node before its children, so consuming each
                    // change here keeps every descendant from reacting.
                    awaitPointerEvent(PointerEventPass.Initial)
                        .changes
                        .forEach {
                            it.consume()
                        }
                }
            }
        }
    } else {
        this
    }
}

// Draw Dash Line on the Bottom of a Modifier
fun Modifier.drawBottomDashLine(
    strokeWidth: Float,
    color: Color,
    inputTextWidth: Float? = null,
    pathEffect: PathEffect? = DashPathEffect(
        floatArrayOf(
            strokeWidth,
            strokeWidth
        ),
        0f
    ).toComposePathEffect()
): Modifier {


    return drawBehind {
        // With inputTextWidth 60 on a 100-wide box, startX is 20 and endX is 80, centring the
        // line; without it the line spans from 0 to the full width.
        val startX = inputTextWidth?.let {
            (this.size.width - it) / 2
        } ?: 0f

        val endX = inputTextWidth?.let {
            (it + this.size.width) / 2
        } ?: this.size.width


        // Strokes are centred on their path, so raising the line by half the stroke keeps the
        // whole stroke inside the bottom edge.
        val y = this.size.height - (strokeWidth / 2)

        val start = Offset(startX, y)
        val end = Offset(endX, y)
        // With the default path effect, each dash and each gap is strokeWidth long; passing null
        // draws a solid line.
        drawLine(
            color = color,
            start = start,
            end = end,
            strokeWidth = strokeWidth,
            pathEffect = pathEffect
        )
    }
}
