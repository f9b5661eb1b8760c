/*
 * Draws a spinner: a sweep-gradient ring on a fixed 40 dp canvas that never stops rotating. An
 * infinite transition drives an angle that the Canvas applies through rotate on every frame, while
 * the ring's geometry stays the same.
 */
package com.sc.feature_notifications.ui.myRM

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.progressSemantics
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sc.core_utils.NoCoverageGenerated

/**
 * The canvas size is fixed, and strokeWidth is not scaled against it, so a thicker stroke gives a
 * smaller ring.
 */
val indicatorSize: Dp = 40.dp
@NoCoverageGenerated
@Composable
fun CircularIndicatorProgress(
    modifier: Modifier = Modifier,
    colors: List<Color>,
    strokeWidth: Dp
) {
    // Stroke widths are in pixels, so the dp value is converted with the current density.
    val stroke = Stroke(
        width = LocalDensity.current.run { strokeWidth.toPx() },
        cap = StrokeCap.Square
    )
    val transition = rememberInfiniteTransition()
    // Each cycle eases over 1500 ms and then restarts at 0, which shows no jump because 0 and 360
    // degrees are the same angle.
    val currentRotation by transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1500,
                easing = FastOutSlowInEasing
            )
        )
    )
    Canvas(
        modifier = modifier
            .progressSemantics()
            .size(indicatorSize)
            .rotate(currentRotation)
    ) {
        val circleSize = indicatorSize
        // Inset by half the stroke so the whole ring stays inside the canvas
        val strokeOffset = stroke.width / 2f
        // With 40 dp at density 2 (80 px) and a 4 dp stroke (8 px), the offset is 4 px and the
        // diameter is 72 px, so the stroked ring spans exactly 0 to 80 px.
        val diameter = size.minDimension - 2f * strokeOffset
        drawOval(
            brush = Brush.sweepGradient(colors),
            topLeft = Offset(strokeOffset, strokeOffset),
            size = Size(diameter, diameter),
            style = stroke
        )
    }
}
