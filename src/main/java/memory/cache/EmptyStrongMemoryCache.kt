/*
 * A MemoryCache that stores nothing: get always returns null, and set and trimMemory do nothing.
 */
package memory.cache

import android.graphics.Bitmap
import coil.memory.MemoryCache.Key
import memory.cache.MemoryCacheComponents.CachedBitmap

object EmptyStrongMemoryCache : MemoryCache {

    override fun get(key: Key): CachedBitmap? = null

    override fun set(key: Key, bitmap: Bitmap, isSampled: Boolean) = Unit

    override fun trimMemory(level: Int) = Unit
}
