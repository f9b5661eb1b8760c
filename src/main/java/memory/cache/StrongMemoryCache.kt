/*
 * Keeps recently used bitmaps in an LRU sized by allocation bytes and holds a reference count on
 * each stored bitmap. Any entry that leaves the LRU, whether by eviction, removal or replacement,
 * has its count decremented. If that decrement returns false, the bitmap goes to the weak cache.
 */
package memory.cache

import android.content.ComponentCallbacks2.TRIM_MEMORY_BACKGROUND
import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW
import android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
import android.graphics.Bitmap
import androidx.collection.LruCache
import app.memory.BitmapSizes
import app.memory.Logger
import coil.memory.MemoryCache.Key
import memory.bitmap.BitmapReferenceCounter
import memory.cache.MemoryCacheComponents.CachedBitmap

/**
 * An in-memory cache of recently loaded [Bitmap]s.
 */
internal class StrongMemoryCache(
    private val weakMemoryCache: WeakMemoryCache,
    private val referenceCounter: BitmapReferenceCounter,
    maxSize: Int,
    logger: Logger?,
) : MemoryCache {
    private val cache = object : LruCache<Key, StrongBitmapValue>(maxSize) {
        override fun entryRemoved(
            evicted: Boolean,
            key: Key,
            oldValue: StrongBitmapValue,
            newValue: StrongBitmapValue?,
        ) {
            if (!referenceCounter.decrement(oldValue.bitmap)) {
                weakMemoryCache.set(key, oldValue.bitmap, oldValue.sampled, oldValue.size)
            }
        }

        override fun sizeOf(key: Key, value: StrongBitmapValue) = value.size
    }

    @Synchronized
    override fun get(key: Key): CachedBitmap? = cache[key]

    @Synchronized
    override fun set(key: Key, bitmap: Bitmap, isSampled: Boolean) {
        val size = BitmapSizes.allocationSize(bitmap)
        // A bitmap larger than the whole LRU is never kept strongly: with a 10 MB maxSize, a 12 MB
        // bitmap goes to the weak cache. If the key already had an entry, removing it routes that
        // old value through entryRemoved instead.
        if (size > cache.maxSize()) {
            // Attempt to remove this bitmap from the cache if it has become too large.
            if (cache.remove(key) == null) {
                weakMemoryCache.set(key, bitmap, isSampled, size)
            }
        } else {
            referenceCounter.increment(bitmap)
            cache.put(key, StrongBitmapValue(bitmap, isSampled, size))
        }
    }

    @Synchronized
    override fun trimMemory(level: Int) {
        when {
            // At TRIM_MEMORY_BACKGROUND and above, trimToSize(-1) evicts every entry. From
            // RUNNING_LOW up to but not including UI_HIDDEN, usage is halved, for example 8 MB
            // trims to 4 MB. Other levels keep all entries.
            level >= TRIM_MEMORY_BACKGROUND -> synchronized(this) { cache.trimToSize(-1) }
            level in TRIM_MEMORY_RUNNING_LOW until TRIM_MEMORY_UI_HIDDEN ->
                cache.trimToSize(cache.size() / 2)
        }
    }

    private class StrongBitmapValue(
        override val bitmap: Bitmap,
        override val sampled: Boolean,
        val size: Int,
    ) : CachedBitmap
}
