/*
 * Gives access to the access and refresh tokens and clears the session.
 */
package app.shell

interface SessionStore {
    fun getAccessToken(): String

    fun getRefreshToken(): String

    fun clearSession()
}
