/*
 * A hook the auto-logout manager consults: whether the feature is on, whether to log out now, and
 * what to do when it does.
 */
package autologout

interface AutoLogoutHook {
    fun shouldAutoLogout(): Boolean
    fun onAutoLogout()
    fun isEnabled(): Boolean
}
