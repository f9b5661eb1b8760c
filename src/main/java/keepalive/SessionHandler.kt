/*
 * The session keep-alive as BSOIAuthProvider uses it: its startSession loop calls
 * repository.keepAlive() every five minutes while the user is signed in. No class in the tree
 * implements it and no module binds it.
 */
package keepalive

interface SessionHandler {
    val repository: KeepAliveRepository
}

/** Tells the server that the signed-in session is still in use. */
interface KeepAliveRepository {
    suspend fun keepAlive()
}
