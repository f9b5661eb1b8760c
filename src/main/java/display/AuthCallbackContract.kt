/*
 * A callback the soft-token feature holds for the authentication step; the cooling-off state asks
 * it whether it is on.
 */
package display

interface AuthCallbackContract {
    fun onAuthCallback()
    fun isEnabled(): Boolean = true
}
