/*
 * Turns an angle in degrees into an end point measured from the scope's center, then draws a
 * linear gradient of the colors from the center to that end point across the scope's size.
 */
package com.sc.feature_authentication.ui.logout

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.sc.core_utils.NoCoverageGenerated
import kotlin.Unit
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

internal class NpsSurveyScreenKtNpsGradientBackground1(
    private val angle: Float,
    private val colors: List<Color>,
) : Function1<DrawScope, Unit> {
    @NoCoverageGenerated
    override fun invoke(
        scope: DrawScope,
    ) {
        // Converts degrees to radians, so an angle of 90 gives π/2, making xOffset about 0 and
        // yOffset 1.
        val radians = angle / 180.0f * Math.PI
        val xOffset = cos(x = radians).toFloat()
        val yOffset = sin(x = radians).toFloat()
        // Takes the root of half the summed squares of the two sides of scope.size; values
        // 300 and 400 give sqrt(125000), about 353.6.
        val radius = sqrt(x = (scope.size.width.toDouble().pow(2.0).toFloat() + scope.size.height.toDouble().pow(2.0).toFloat()) / 2.0f)
        // End point: the center moved along the angle, clamped to the drawing bounds with y flipped
        val offset = scope.center + Offset(xOffset * radius, yOffset * radius)
        val offsetX = offset.x
        // A negative x becomes 0, and an x beyond scope.size.width becomes that bound.
        val endX = min(if (offsetX < 0.0f) 0.0f else offsetX, scope.size.width)
        val offsetY = offset.y
        val end = Offset(
            endX,
            scope.size.height - min(if (offsetY < 0.0f) 0.0f else offsetY, scope.size.height),
        )
        scope.drawRect(Brush.linearGradient(colors, scope.center, end), size = scope.size)
    }
}
