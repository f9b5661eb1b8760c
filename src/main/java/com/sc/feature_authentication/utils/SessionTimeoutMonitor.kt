/*
 * Session-timeout events for the login screen: true when the idle session timed out and the user
 * has to be logged out, false when the screen only has to go back to its clean state. Whoever
 * watches the session idle time reports through timedOut/reset; LoginViewModel observes events.
 */
package com.sc.feature_authentication.utils

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class SessionTimeoutMonitor {

    private val _events = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val events: SharedFlow<Boolean> = _events.asSharedFlow()

    fun timedOut() {
        _events.tryEmit(true)
    }

    fun reset() {
        _events.tryEmit(false)
    }
}
