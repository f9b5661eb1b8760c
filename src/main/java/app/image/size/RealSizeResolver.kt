/*
 * Resolves to a fixed size given at construction, unchanged on every call.
 */
package app.image.size

import coil.size.Size

/** Returns [size]. */
public data class RealSizeResolver(
  private val size: Size
) : SizeResolver {

  override suspend fun resolveSize(): Size = size
}
