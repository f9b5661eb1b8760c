/*
 * Span that sets the text alpha and a shader made by the brush on the paint. It caches the last
 * shader with the color it was built for, so an unchanged color reuses that shader instead of
 * calling brush.b again.
 */
package text.span

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import c1.k_2
import app.graphics.y0_2
import hd0.c_2
import ld0.n_2

internal class BrushSpan(
    private val brush: y0_2,
    private val alpha: Float
) : CharacterStyle(), UpdateAppearance {
    private var shaderCache: Pair<k_2, Shader>? = null
    /**
     * The color is public and mutable, so callers set it before drawing; while it equals k_2.c, no
     * shader is applied.
     */
    var color: Long = k_2.c

    override fun updateDrawState(textPaint: TextPaint) {
        if (!alpha.isNaN()) {
            // Alpha is clamped to 0..1 and scaled by 255 before c_2.b; for example, 0.5 gives
            // 127.5 and 1.7 gives 255. NaN leaves the paint's alpha unchanged.
            textPaint.alpha = c_2.b(n_2.b(alpha, 0f, 1f) * 0xFF)
        }

        val localShaderCache = shaderCache
        // Returning here also leaves shaderCache untouched.
        if (color == k_2.c) return

        // Reuse the cached shader while the value it was created for is unchanged
        val shader = if (localShaderCache != null &&
            k_2.c(localShaderCache.first.a, color)
        ) {
            localShaderCache.second
        } else {
            brush.b(color)
        }
        textPaint.shader = shader
        shaderCache = Pair(k_2(color), shader)
    }
}
