/*
 * Keeps the session token fresh: startAutoRefresh schedules the next refresh before the token
 * expires, and onPause/onResume tell it when the app leaves and returns to the foreground.
 */
package token

interface AuthTokenManager {
    fun startAutoRefresh()
    fun onPause()
    fun onResume()
}
