/*
 * Turns a Drawable into a DrawableResult from memory. Vector drawables (g5.g_2 or VectorDrawable)
 * are first rasterized by the injected converter, using the config, scale and inexact-size flag
 * from options, and then wrapped in a BitmapDrawable; any other drawable passes through unchanged.
 */
package app.coil.mapper

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import coil.decode.DataSource
import coil.size.Size

internal class DrawableMapper(
    private val converter: y5.e_2,
) : Mapper<Drawable> {

    override fun handles(data: Drawable): Boolean {
        return true
    }

    override fun getKey(data: Drawable): String? {
        return null
    }

    override suspend fun map(
        request: v5.a_2,
        data: Drawable,
        size: Size,
        options: y5.h_2,
    ): ImageResult {
        // data is rebound as a var so that a vector input can be replaced by its rasterized
        // BitmapDrawable.
        @Suppress("NAME_SHADOWING")
        var data = data

        // Vector drawables are converted into a bitmap.
        val isVector = data is g5.g_2 || data is VectorDrawable
        if (isVector) {
            val bitmap = converter.a(
                drawable = data,
                config = options.b,
                size = size,
                scale = options.d,
                allowInexactSize = options.e
            )
            data = BitmapDrawable(options.a.resources, bitmap)
        }

        // isSampled is true only when the drawable was rasterized above.
        return DrawableResult(
            drawable = data,
            isSampled = isVector,
            dataSource = DataSource.MEMORY
        )
    }
}
