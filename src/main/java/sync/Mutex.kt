/*
 * Declares owner-tagged locking where lock may suspend and unlock does not.
 */
package sync

interface Mutex {
    suspend fun lock(owner: Any?): Unit
    fun unlock(owner: Any?): Unit
}
