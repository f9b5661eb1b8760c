/*
 * Holds a mutable set of layer drawing properties behind DrawParametersSource: translation,
 * rotation, camera distance, scale, alpha, clip, transform origin, shadow, shape and blend mode.
 * Density and font scale are read through a replaceable Density holder. Callers assign the vars
 * directly, and readers see the new values on their next read.
 */
package app.graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.DefaultCameraDistance
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.Density

class DrawParameters : DrawParametersSource {
    /**
     * Both getters below read this holder on every access, so replacing it changes density and
     * fontScale together; both start at 1f.
     */
    var densityHolder: Density = Density(1f, 1f)

    override val density: Float get() = densityHolder.density

    override val fontScale: Float get() = densityHolder.fontScale

    override var translationX = 0.0f
    override var translationY = 0.0f
    override var rotationZ = 0.0f
    override var rotationX = 0.0f
    override var rotationY = 0.0f
    override var cameraDistance = DefaultCameraDistance

    override var clip = false
    override var alpha = 1.0f

    override var scaleX = 1.0f
    override var scaleY = 1.0f

    override var transformOrigin: TransformOrigin = TransformOrigin.Center

    override var shadowElevation: Float =
        0.0f

    override var ambientShadowColor: Color = DefaultShadowColor

    override var spotShadowColor: Color = DefaultShadowColor

    override var shape: Shape = RectangleShape

    override var blendMode: Int = 0

    /**
     * Leaves every property as it is, so values persist until they are assigned again.
     */
    override fun reset() {
        // no-op
    }
}
