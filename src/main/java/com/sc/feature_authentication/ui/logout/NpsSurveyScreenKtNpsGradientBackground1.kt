/*
 * Turns an angle in degrees into an end point measured from scope.f0(), then hands the colors,
 * scope.f0() and that end point to k0_2, whose result f_2.S0 draws across scope.e().
 */
package com.sc.feature_authentication.ui.logout

import c1.e_2
import c1.k_2
import com.sc.core_utils.NoCoverageGenerated
import app.graphics.a0_2
import app.graphics.k0_2
import f1.f_2
import kotlin.Unit
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

internal class NpsSurveyScreenKtNpsGradientBackground1(
    private val angle: Float,
    private val colors: List<a0_2>,
) : Function1<f_2, Unit> {
    @NoCoverageGenerated
    override fun invoke(
        scope: f_2,
    ) {
        // Converts degrees to radians, so an angle of 90 gives π/2, making xOffset about 0 and
        // yOffset 1.
        val radians = angle / 180.0f * Math.PI
        val xOffset = cos(x = radians).toFloat()
        val yOffset = sin(x = radians).toFloat()
        // Takes the root of half the summed squares of the two values read from scope.e(); values
        // 300 and 400 give sqrt(125000), about 353.6.
        val radius = sqrt(x = (k_2.f(scope.e()).toDouble().pow(2.0).toFloat() + k_2.d(scope.e()).toDouble().pow(2.0).toFloat()) / 2.0f)
        // End point: the center moved along the angle, clamped to the drawing bounds with y flipped
        val offset = e_2.f(scope.f0(), c1.f_2.a(xOffset * radius, yOffset * radius))
        val offsetX = e_2.c(offset)
        // A negative x becomes 0, and an x beyond k_2.f(scope.e()) becomes that bound.
        val endX = min(if (offsetX < 0.0f) 0.0f else offsetX, k_2.f(scope.e()))
        val offsetY = e_2.d(offset)
        val end = c1.f_2.a(
            endX,
            k_2.d(scope.e()) - min(if (offsetY < 0.0f) 0.0f else offsetY, k_2.d(scope.e())),
        )
        f_2.S0(scope, k0_2(colors, null, scope.f0(), end, 0), 0L, scope.e(), 0.0f, null, 122)
    }
}
