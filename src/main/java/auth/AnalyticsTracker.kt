/*
 * Ends the signed-in session: logout signs the user out, clearSession drops the stored session.
 */
package auth

interface AnalyticsTracker {
    suspend fun logout()
    fun clearSession()
}
