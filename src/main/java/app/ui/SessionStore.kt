/*
 * Contract giving a session id, a suspending token request and a clear call.
 */
package app.ui

interface SessionStore {
    fun getSessionId(): String
    suspend fun requestToken(): String
    fun clear()
}
