/*
 * Groups the strong and weak caches, the reference counter and the bitmap pool; CachedBitmap is
 * what a lookup returns, a bitmap plus whether it was sampled.
 */
package memory.cache

import android.graphics.Bitmap
import memory.bitmap.BitmapPool
import memory.bitmap.BitmapReferenceCounter

class MemoryCacheComponents(
    val strongMemoryCache: MemoryCache,
    val weakMemoryCache: WeakMemoryCache,
    val referenceCounter: BitmapReferenceCounter,
    val bitmapPool: BitmapPool,
) {
    interface CachedBitmap {
        val sampled: Boolean

        val bitmap: Bitmap
    }
}
