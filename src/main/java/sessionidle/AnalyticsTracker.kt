/*
 * The auto-logout manager's own side (its timer side is app.ui.PlaybackController): log out now,
 * and take the hook that decides whether auto-logout applies.
 */
package sessionidle

import autologout.AutoLogoutHook

interface AnalyticsTracker {
    fun logout()
    fun setAutoUtilsAction(action: AutoLogoutHook)
    fun start()
}
