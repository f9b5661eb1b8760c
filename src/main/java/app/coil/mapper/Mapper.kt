package app.coil.mapper

import coil.size.Size

/**
 * Turns data of type [T] into an [ImageResult].
 */
interface Mapper<T> {
    /**
     * Whether this mapper handles [data].
     */
    fun handles(data: T): Boolean

    /**
     * Returns the cache key for [data], or null if it has none.
     */
    fun getKey(data: T): String?

    suspend fun map(
        request: v5.a_2,
        data: T,
        size: Size,
        options: y5.h_2,
    ): ImageResult?
}
