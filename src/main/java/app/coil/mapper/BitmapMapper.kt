/*
 * Wraps an in-memory Bitmap in a BitmapDrawable built with the resources from options.a, and
 * reports it as unsampled and coming from memory.
 */
package app.coil.mapper

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import coil.decode.DataSource
import coil.size.Size

internal class BitmapMapper : Mapper<Bitmap> {

    override fun handles(data: Bitmap): Boolean {
        return true
    }

    /**
     * Returns null for every bitmap, so this mapper never offers a key.
     */
    override fun getKey(data: Bitmap): String? {
        return null
    }

    override suspend fun map(
        request: v5.a_2,
        data: Bitmap,
        size: Size,
        options: y5.h_2,
    ): ImageResult {
        return DrawableResult(
            drawable = BitmapDrawable(options.a.resources, data),
            isSampled = false,
            dataSource = DataSource.MEMORY
        )
    }
}
