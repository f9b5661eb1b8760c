/*
 * Declares a suspending refresh and a plain, non-suspending reset for implementations.
 */
package app.session

interface SessionRefresher {
    suspend fun refresh()

    fun reset()
}
