/*
 * An ImageResult for a successful load, holding the drawable, its request and metadata.
 */
package app.image

import android.graphics.drawable.Drawable

data class SuccessResult(
    override val drawable: Drawable,
    override val request: ImageRequest,
    val metadata: ImageResult.Metadata
) : ImageResult()
