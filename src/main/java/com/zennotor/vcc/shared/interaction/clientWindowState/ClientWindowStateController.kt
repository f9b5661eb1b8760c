/*
 * Tracks whether the client app is running and visible (PelvitorClientWindowStateController follows
 * the app lifecycle and tells the server). Written from its implementation and callers.
 */
package com.zennotor.vcc.shared.interaction.clientWindowState

import com.zennotor.vcc.android.components.lifecycle.callbacks.LifecycleAppStateListener

interface ClientWindowStateController : LifecycleAppStateListener {
    var appRunningState: PelvitorAppRunningState
    var appVisibilityState: PelvitorAppVisibilityState
}
