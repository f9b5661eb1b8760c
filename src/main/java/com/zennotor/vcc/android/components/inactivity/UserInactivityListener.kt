/*
 * Told when the customer has been idle in the chat long enough for a warning, and when the idle
 * time has run out; each listener handles the one it cares about.
 */
package com.zennotor.vcc.android.components.inactivity

interface UserInactivityListener {
    fun onUserInactivityWarning() {}

    fun onUserInactivityTimeElapsed() {}
}
