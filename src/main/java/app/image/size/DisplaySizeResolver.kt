/*
 * Resolves an image size equal to the full display size in pixels, read from the context's current
 * display metrics on each call.
 */
package app.image.size

import android.content.Context

import coil.size.Size

/**
 * Calculate [Size] from the display metrics of [Context].
 */
public data class DisplaySizeResolver(
  private val context: Context
) : SizeResolver {

  /**
   * Reads the metrics on every call, so a rotation between calls changes the result.
   */
  override suspend fun resolveSize(): Size {
    val displayMetrics = context.resources.displayMetrics
    return Size(displayMetrics.widthPixels, displayMetrics.heightPixels)
  }
}
