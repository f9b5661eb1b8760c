/*
 * Adapts AuthManager to SessionStore: the access token is read from path and the refresh token
 * from deviceName.
 */
package app.session.csl

import app.session3.AuthManager
import app.shell.SessionStore

class CslSessionAdapter(
    private val cslSessionManager: AuthManager
) : SessionStore {
    override fun getAccessToken(): String = cslSessionManager.path
    override fun getRefreshToken(): String = cslSessionManager.deviceName
    override fun clearSession() {
    }
}
