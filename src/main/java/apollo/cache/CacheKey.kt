/*
 * String-backed cache key whose equality, hash and text all come from key alone.
 */
package apollo.cache

class CacheKey(
    val key: String
) {
    override fun equals(other: Any?): Boolean {
        // A non-CacheKey argument casts to null and so compares unequal.
        return key == (other as? CacheKey)?.key
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }

    override fun toString(): String {
        return key
    }

    companion object {
        @JvmField
        val EMPTY: CacheKey = CacheKey("")
    }
}
