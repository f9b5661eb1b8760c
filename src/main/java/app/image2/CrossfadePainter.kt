/*
 * Draws a cross fade over time from a placeholder painter to a final painter, each scaled by the
 * content scale and centred in the draw area. The clock starts on the first onDraw. Each frame
 * then turns elapsed uptime into progress, draws the placeholder and then the painter with alphas
 * taken from that progress, and bumps a state counter to ask for another frame. Once progress
 * reaches 1, the placeholder is dropped and only the painter is drawn. The alpha and colour filter
 * that Compose supplies are held as state and applied to both layers.
 */
package app.image2

import android.os.SystemClock
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.inset
import androidx.compose.ui.graphics.painter.Painter
import coil.size.Scale

/**
 * An [Painter] that cross fades in between [placeholder] and [painter].
 *
 * @param placeholder The [Painter] to cross fade in the background.
 * @param painter The [Painter] to cross fade in the foreground.
 * @param contentScale Used to determine the size each painter should be drawn at
 *   based on its [Painter.intrinsicSize].
 * @param durationMillis The duration of the cross fade animation in milliseconds.
 * @param fadeStart Whether [placeholder] fades out while [painter] fades in.
 */
@Stable
class CrossfadePainter(
  private var placeholder: Painter?,
  private val painter: Painter?,
  private val contentScale: Scale,
  private val durationMillis: Int,
  private val fadeStart: Boolean,
) : Painter() {
  
  // The painter's intrinsic size.
  override val intrinsicSize: Size
    get() {
      // Takes the larger width and height of the two. A missing painter counts as zero size, and
      // if either reports Unspecified, the result is Unspecified.
      val srcSize = placeholder?.intrinsicSize ?: Size.Zero
      val dstSize = painter?.intrinsicSize ?: Size.Zero
      return if (srcSize != Size.Unspecified && dstSize != Size.Unspecified) {
        Size(width = maxOf(srcSize.width, dstSize.width), height = maxOf(srcSize.height, dstSize.height))
      } else {
        Size.Unspecified
      }
    }
  
  // Incremented to make Compose draw another frame.
  private var invalidateCount by mutableStateOf(0)
  
  // The time that this Painter was first drawn to the screen.
  private var startTimeMillis = -1L
  
  /**
   * Set through applyAlpha; it scales both layers, so the fade never goes above this value.
   */
  private var alpha by mutableStateOf(1f)
  
  private var colorFilter: ColorFilter? by mutableStateOf(null)
  
  // True if the placeholder is invisible and can be safely cleared.
  private var isPlaceholderCleared = false
  
  /**
   * Returning true tells Compose that this painter applies the alpha itself.
   */
  override fun applyAlpha(alpha: Float): Boolean {
    this.alpha = alpha
    return true
  }
  
  override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
    this.colorFilter = colorFilter
    return true
  }
  
  override fun DrawScope.onDraw() {
    if (isPlaceholderCleared) {
      drawPainter(painter, alpha)
    } else {
      val uptimeMillis = SystemClock.uptimeMillis()
      // -1 means no frame has been drawn yet.
      if (startTimeMillis == -1L) {
        // This is the first frame of the animation - start the clock.
        startTimeMillis = uptimeMillis
      }
      
      // For example, 150 ms after the first frame with durationMillis 300 and alpha 1, progress is
      // 0.5, so the painter draws at 0.5 and the placeholder at 0.5 with fadeStart, or at 1
      // without it.
      val progress = (uptimeMillis - startTimeMillis) / durationMillis.toFloat()
      val normalized = progress.coerceIn(0f, 1f)
      val foregroundAlpha = normalized * alpha
      val backgroundAlpha = if (fadeStart) alpha - foregroundAlpha else alpha
      // Uses the raw progress rather than the clamped value, so any frame at or past the full
      // duration ends the fade.
      isPlaceholderCleared = progress >= 1f
      
      drawPainter(placeholder, backgroundAlpha)
      drawPainter(painter, foregroundAlpha)
      
      if (isPlaceholderCleared) {
        placeholder = null // Allow the placeholder's resources to be freed.
      } else {
        // onDraw reads this state, so writing it invalidates the draw and Compose runs onDraw
        // again.
        invalidateCount++ // Force Compose to schedule another frame.
      }
    }
  }
  
  /** Scales and centers [painter] and draws it with [alpha]. */
  private fun DrawScope.drawPainter(painter: Painter?, alpha: Float) {
    // Short circuit if the painter can't be drawn.
    if (painter == null || alpha <= 0f) return
    
    // Compute the size of the painter after applying the content scale.
    val srcSize = painter.intrinsicSize
    val dstSize = this.size
    // Scaling applies only when both sizes are known and non-empty. Otherwise the painter is drawn
    // at the full draw area size.
    val scaledSize = if (srcSize.isSpecified && !srcSize.isEmpty() && dstSize.isSpecified && !dstSize.isEmpty()) {
      srcSize * coil.decode.DecodeUtils.computeSizeMultiplier(srcSize.width, srcSize.height, dstSize.width, dstSize.height, contentScale)
    } else {
      dstSize
    }
    
    if (dstSize.isSpecified && !dstSize.isEmpty()) {
      // Half the leftover space on each side centres the painter; for example, a width of 100
      // inside 300 gives dx 100.
      val dx = (dstSize.width - scaledSize.width) / 2f
      val dy = (dstSize.height - scaledSize.height) / 2f
      inset(dx, dy, dx, dy) {
        with(painter) {
          draw(scaledSize, alpha, colorFilter)
        }
      }
    } else {
      with(painter) {
        draw(scaledSize, alpha, colorFilter)
      }
    }
  }
  
}
