/*
 * Paints a moving gradient band over its bounds as a shimmer effect described by a Shimmer. When
 * the bounds change, onBoundsChange copies them into the bounds field, rebuilds a linear or radial
 * shader sized from the shimmer's fixed or ratio dimensions, then tries to start the animator.
 * Each draw reads the animator's fraction, works out an offset along the shimmer direction,
 * rotates by the tilt around the centre and sets this as the shader's local matrix before filling
 * the bounds. Nothing is drawn until a shimmer and non-empty bounds have produced a shader.
 */
package ui.shimmer

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable

import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.alphaShimmer
import com.facebook.shimmer.autoStart
import com.facebook.shimmer.clipToChildren
import com.facebook.shimmer.colors
import com.facebook.shimmer.direction
import com.facebook.shimmer.fixedHeight
import com.facebook.shimmer.fixedWidth
import com.facebook.shimmer.heightRatio
import com.facebook.shimmer.positions
import com.facebook.shimmer.shape
import com.facebook.shimmer.tilt
import com.facebook.shimmer.widthRatio

import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.sqrt
import kotlin.math.tan

@SuppressLint("Recycle")
class ShimmerDrawable : Drawable() {

    /**
     * The class never assigns this itself; with no shimmer, updateShader, draw and startAnimator
     * all do nothing.
     */
    var shimmer: Shimmer? = null
    /**
     * Only its animated value and started state are read here; it is never created or stopped in
     * this class. Values past 1 (the repeat delay) move the band beyond the bounds.
     */
    var animator: ValueAnimator? = null

    // Redraws the drawable on every animation frame.
    val animationCallback = ValueAnimator.AnimatorUpdateListener { invalidateSelf() }
    val paint = Paint()

    // A field rather than a property, as a getter would clash with Drawable.getBounds()
    @JvmField
    val bounds = Rect()
    val matrix = Matrix()

    init {
        paint.isAntiAlias = true
    }


    /**
     * False when no animator is set, as well as when one exists but has not started.
     */
    val isAnimating: Boolean
        get() = animator != null && animator!!.isStarted

    fun startAnimator() {
        // if animator isn't null and animator is not started
        if (animator != null && !animator!!.isStarted) {
            if (shimmer == null) {
                // return when shimmer is null
                return
            } else if (!shimmer!!.autoStart) {
                return
            }
            // start only once the drawable has a callback
            if (callback != null) {
                // A drawable with no Callback has no host for invalidateSelf, so animating earlier
                // would produce frames nobody redraws.
                animator!!.start()
            }
        }
    }

    /**
     * Uses Drawable.getBounds(), which already holds the new bounds when onBoundsChange runs.
     */
    fun updateShader() {
        val bounds = getBounds()
        // get the size
        val boundsWidth = bounds.width()
        val boundsHeight = bounds.height()
        // return when the size isn't available!
        if (boundsWidth == 0 || boundsHeight == 0) {
            return
        }
        val shimmer = shimmer ?: return
        // get the size of the shader
        val shaderWidth = shimmer.run {
            // A positive fixed size wins over the ratio; for example, fixedWidth 0, bounds width
            // 300 and widthRatio 0.5 give 150.
            if (fixedWidth > 0) {
                fixedWidth
            } else {
                (boundsWidth * widthRatio).roundToInt()
            }
        }
        val shaderHeight = shimmer.run {
            if (fixedHeight > 0) {
                fixedHeight
            } else {
                (boundsHeight * heightRatio).roundToInt()
            }
        }
        // shape 1 is radial, any other shape is linear
        val shader = if (shimmer.shape != 1) {
            // directions 1 and 3 run vertically
            val vertical = shimmer.direction == 1
                    || shimmer.direction == 3
            // Vertical gradients run along y over shaderHeight, the others along x over
            // shaderWidth.
            val endX = if (vertical) 0f else shaderWidth.toFloat()
            val endY = if (vertical) shaderHeight.toFloat() else 0f
            // CLAMP repeats the edge colours beyond the gradient span, so the area outside the
            // band takes the first or last colour.
            LinearGradient(
                0F,
                0F,
                endX,
                endY,
                shimmer.colors,
                shimmer.positions,
                Shader.TileMode.CLAMP
            )
        } else {
            // For 200 by 100 this gives 200 / √2 ≈ 141.4, half the diagonal of a 200 by 200
            // square, so the circle reaches that square's corners.
            val radius = (max(shaderWidth, shaderHeight) / sqrt(2.0)).toFloat()
            RadialGradient(
                shaderWidth / 2.0f,
                shaderHeight / 2.0f,
                radius,
                shimmer.colors, shimmer.positions,
                Shader.TileMode.CLAMP
            )
        }
        paint.setShader(shader)
    }


    override fun draw(canvas: Canvas) {
        val shimmer = shimmer
        // The shader is null until updateShader has run with non-empty bounds and a shimmer.
        if (shimmer == null || paint.shader == null) {
            return
        }

        // Translate the shader.
        val tiltTan = tan(Math.toRadians(shimmer.tilt.toDouble())).toFloat()
        // Extending each extent by the tilt lets a slanted band travel fully across; with tilt
        // 20°, tan ≈ 0.364, and 300 by 100 bounds, height ≈ 209.2 and width ≈ 336.4.
        val height = bounds.width() * tiltTan + bounds.height()
        val width = tiltTan * bounds.height() + bounds.width()
        // With no animator the fraction is 0, so the band is drawn at its starting offset.
        val animatedFraction = animator?.animatedValue as? Float ?: 0f
        // directions 1 and 3 move vertically, the others horizontally
        val dx: Float
        val dy: Float
        when (shimmer.direction) {
            1 -> {
                dx = 0f
                // Direction 1 passes height as the start and -height as the end; direction 3 swaps
                // them.
                dy = offset(height, -height, animatedFraction)
            }

            2 -> {
                dx = offset(-width, width, animatedFraction)
                dy = 0f
            }

            3 -> {
                dx = 0f
                dy = offset(-height, height, animatedFraction)
            }

            else -> {
                dx = offset(width, -width, animatedFraction)
                dy = 0f
            }
        }

        matrix.reset()
        // Rotate the shader if required.
        matrix.setRotate(
            shimmer.tilt,
            bounds.width() / 2f,
            bounds.height() / 2f
        )
        // The offset is applied after the rotation, so it moves the band along canvas axes, not
        // along the tilted ones.
        matrix.postTranslate(dx, dy)
        // Only the shader moves; the filled rectangle stays fixed to the bounds.
        paint.shader.setLocalMatrix(matrix)
        // Draw the shader.
        canvas.drawRect(bounds, paint)
    }

    // Position between start and end for the animated fraction.
    private fun offset(start: Float, end: Float, fraction: Float): Float = start + (end - start) * fraction

    override fun setAlpha(alpha: Int) {
        // Not supported.
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // Not supported.
    }

    override fun getOpacity(): Int {
        // Reported as translucent whenever the shimmer uses alpha or clips to children, otherwise
        // as opaque.
        return if (shimmer != null && (shimmer!!.alphaShimmer || shimmer!!.clipToChildren)) {
            PixelFormat.TRANSLUCENT
        } else {
            PixelFormat.OPAQUE
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // The bounds must be copied before the shader is rebuilt, because draw reads this field
        // rather than getBounds().
        this.bounds.set(bounds)

        updateShader()
        startAnimator()
    }
}
