/*
 * Paints with a shader that is rebuilt only when the drawing area size changes. applyTo reuses the
 * cached shader while the size matches and otherwise asks createShader for a new one. It then sets
 * the paint's color, shader and alpha, so subclasses only supply the shader.
 */
package app.graphics

import android.graphics.Shader
import androidx.compose.runtime.Immutable
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint

/**
 * A [Brush] that draws an [android.graphics.Shader] over an area. This [Shader]
 * subclass is created each time the area size changes.
 */
@Immutable
abstract class ShaderBrush : Brush() {
    /**
     * Starts null, so the first applyTo always creates a shader.
     */
    var cachedShader: Shader? = null
    var cachedSize: Size = Size.Unspecified

    override fun applyTo(
        size: Size,
        p: Paint,
        alpha: Float
    ) {
        var shader = cachedShader

        // If our cached shader or cached size do not match then generate a new shader
        if (shader == null || cachedSize != size) {
            shader = createShader(size)
            cachedShader = shader
            cachedSize = size
        }

        // Each paint property is written only when it differs, so repeated calls with the same
        // inputs leave the paint untouched.
        if (p.color != Color.Black) {
            p.color = Color.Black
        }

        if (p.shader != shader) {
            p.shader = shader
        }

        if (p.alpha != alpha) {
            p.alpha = alpha
        }
    }

    /**
     * Factory method to create the appropriate [Shader] for use in the brush.
     *
     * @param size The dimensions of the drawing area
     */
    abstract fun createShader(size: Size): Shader
}
