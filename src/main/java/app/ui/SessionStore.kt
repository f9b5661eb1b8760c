package app.ui

interface SessionStore {
    val sessionId: String
    suspend fun requestToken(): String
    fun clear()
}
