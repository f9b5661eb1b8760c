/*
 * The app's auth.AnalyticsTracker: logout signs the user out through the session manager, and
 * clearSession clears the session store, as the mobile-key screens clear it before their auth
 * provider's logout.
 */
package auth

import app.session2.SessionManager
import app.session3.SessionStore

class SessionEndTracker(
    private val sessionManager: SessionManager,
    private val sessionStore: SessionStore,
) : AnalyticsTracker {
    override suspend fun logout() = sessionManager.logout()

    override fun clearSession() = sessionStore.clearSession()
}
