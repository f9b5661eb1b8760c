/*
 * Lets a WeakMemoryCache be used where a MemoryCache is expected, forwarding set with the bitmap's
 * allocation size from BitmapSizes. get always returns null and trimMemory does nothing, so this
 * adapter only passes writes through.
 */
package memory.cache

import android.graphics.Bitmap
import app.memory.BitmapSizes
import coil.memory.MemoryCache.Key

/**
 * A wrapper class that adapts [WeakMemoryCache] to a [MemoryCache].
 */
internal class WeakMemoryCacheAdapter(
    private val weakMemoryCache: WeakMemoryCache,
) : MemoryCache {
    override fun get(key: Key) = null

    override fun set(key: Key, bitmap: Bitmap, isSampled: Boolean) {
        weakMemoryCache.set(key, bitmap, isSampled, BitmapSizes.allocationSize(bitmap))
    }

    override fun trimMemory(level: Int) = Unit
}
