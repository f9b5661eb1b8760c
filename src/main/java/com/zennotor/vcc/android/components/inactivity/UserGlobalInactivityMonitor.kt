/*
 * Follows the customer's taps anywhere in the component (UserGlobalInactivityBroadcaster), to tell
 * the host app whether the customer is active.
 */
package com.zennotor.vcc.android.components.inactivity

interface UserGlobalInactivityMonitor {
    fun notifyUserTap()
}
