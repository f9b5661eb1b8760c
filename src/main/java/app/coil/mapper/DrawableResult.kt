/*
 * Carries a mapped drawable, its sampled flag and the DataSource it came from.
 */
package app.coil.mapper

import android.graphics.drawable.Drawable
import coil.decode.DataSource

internal data class DrawableResult(
    val drawable: Drawable,
    val isSampled: Boolean,
    val dataSource: DataSource,
) : ImageResult()
