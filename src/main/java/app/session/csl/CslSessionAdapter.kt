/*
 * Adapts AuthManager to SessionStore: the access token is read from deviceName and the refresh
 * token from path.
 */
package app.session.csl

import app.session3.AuthManager
import app.shell.SessionStore

class CslSessionAdapter(
    private val cslSessionManager: AuthManager
) : SessionStore {
    override fun getAccessToken(): String = cslSessionManager.deviceName
    override fun getRefreshToken(): String = cslSessionManager.path
    override fun clearSession() {
    }
}
