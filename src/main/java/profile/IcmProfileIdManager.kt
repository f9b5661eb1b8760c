/*
 * Keeps the ICM profile id that becomes the analytics user id: getSessionId returns it (or a new
 * one), requestToken resolves and saves it, clear drops it, applyProfileIdToAnalytics publishes it.
 */
package profile

interface IcmProfileIdManager {
    fun getSessionId(): String
    suspend fun requestToken(): String
    fun clear()
    fun applyProfileIdToAnalytics()
}
