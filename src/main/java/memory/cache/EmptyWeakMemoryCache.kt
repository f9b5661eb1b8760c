/*
 * A WeakMemoryCache that holds nothing: lookups return null, remove reports false, and writes and
 * trims are ignored.
 */
package memory.cache

import android.graphics.Bitmap
import coil.memory.MemoryCache.Key
import memory.cache.MemoryCacheComponents.CachedBitmap

object EmptyWeakMemoryCache : WeakMemoryCache {

    override fun get(key: Key): CachedBitmap? = null

    override fun set(key: Key, bitmap: Bitmap, isSampled: Boolean, size: Int) = Unit

    override fun remove(bitmap: Bitmap) = false

    override fun trimMemory(level: Int) = Unit
}
