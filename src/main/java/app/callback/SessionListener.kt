/*
 * Told when the signed-in session ends; listeners override only what they need.
 */
package app.callback

interface SessionListener {
    fun onLogout() {}
}
