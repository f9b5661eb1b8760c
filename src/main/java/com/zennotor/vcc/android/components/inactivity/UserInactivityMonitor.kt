/*
 * Watches how long the customer stays idle during a chat (ChatInactivityMonitor); taps reset the
 * idle time and the attached listeners hear the warning and the end.
 */
package com.zennotor.vcc.android.components.inactivity

interface UserInactivityMonitor {
    fun attachUserInactivityListener(userInactivityListener: UserInactivityListener)
    fun detachUserInactivityListener(userInactivityListener: UserInactivityListener)
    fun notifyUserTap()
    fun clear()
}
