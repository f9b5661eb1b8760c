/*
 * get adds bookkeeping to the strong-then-weak lookup. A null key returns null without consulting
 * either cache. Every hit increments the returned bitmap's reference count, so each successful get
 * adds one count.
 */
package memory.cache

import coil.memory.MemoryCache.Key
import memory.bitmap.BitmapReferenceCounter
import memory.cache.MemoryCacheComponents.CachedBitmap

/**
 * Looks up bitmaps in a strong memory cache first and falls back to a weak memory cache.
 */
internal class TieredMemoryCache(
    private val referenceCounter: BitmapReferenceCounter,
    private val strongMemoryCache: MemoryCache,
    private val weakMemoryCache: WeakMemoryCache,
) {

    operator fun get(key: Key?): CachedBitmap? {
        if (key == null) return null
        val cached = strongMemoryCache.get(key) ?: weakMemoryCache.get(key)
        if (cached != null) referenceCounter.increment(cached.bitmap)
        return cached
    }
}
