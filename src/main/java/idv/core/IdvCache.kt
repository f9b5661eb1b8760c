/*
 * Keeps one shared instance, created lazily on first request.
 */
package idv.core

class IdvCache {
  val cache = mutableMapOf<Any, Any>()

  /** Keeps a value under its key (the GraphQL interceptor's tokens, read back from cache). */
  fun saveData(key: Any, value: Any) {
    cache[key] = value
  }

  companion object {
    private var instance: IdvCache? = null

    fun getInstance(): IdvCache =
      instance ?: synchronized(this) {
        // Rechecked inside the lock so a waiting thread reuses the instance already made.
        instance ?: IdvCache().also { instance = it }
      }
  }
}
