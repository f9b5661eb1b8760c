/*
 * Runs a one-shot delayed callback: onRetry checks authentication and the stopped flag, cancels
 * any live countdown, then launches an IO coroutine that waits 50 seconds and invokes callback
 * unless onCancel set stopped meanwhile. Set callback before calling onRetry, since the coroutine
 * reads the property when the delay ends.
 */
package com.sc.feature_smartappbar.utils

import app.ui.callback.ScreenEventListener
import com.sc.feature_smartappbar.ui.AppBarActionViewModel
import crypto.StringLookup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.session2.SessionManager

/**Invokes [callback] once a fixed delay has passed after [onRetry], but only when the user is
 * authenticated and [onCancel] has not been called.
 *
 * ### Lifecycle
 * Call [onRetry] to start (or restart) the timer. After [onCancel] no new timer is started and
 * a pending timer finishes without invoking [callback].
 *
 * ### Authentication guard
 * The timer only starts when [SessionManager.isAuthenticated] is `true` at the time [onRetry]
 * is called.
 *
 * ### Restart
 * [onRetry] cancels any active [fetchJob] before launching a new one.
 */
class AutoFetchMessageUtilsImpl(
    model: AppBarActionViewModel
) : KoinComponent, ScreenEventListener {

    /** Session used to check authentication before the timer starts; resolved lazily through Koin. */
    private val authState by inject<SessionManager>()

    /** The active countdown coroutine; replaced by each [onRetry] call that starts a timer. */
    private var fetchJob: Job? = null

    /** Set by [onCancel]; prevents new timers from starting and [callback] from firing. */
    private var stopped = false

    /** The callback to invoke when the timer expires. Defaults to a no-op. */
    var callback: () -> Unit = {}

    /** Stops the timer from starting again and from invoking [callback]. */
    override fun onCancel() {
        // Nothing in this class clears the flag, so every later onRetry returns early; a running
        // countdown is not cancelled and only skips the callback.
        stopped = true
    }

    /** Starts (or restarts) the countdown.
     *
     * Cancels any in-progress [fetchJob] before launching a new one.
     *
     * Only starts the timer if the user is authenticated and [onCancel] has not been called. */
    override fun onRetry() {
        Logger2.log(StringLookup.get(14565))
        val currentCallback = callback
        if (callback != currentCallback) {
            callback = { currentCallback() }
        }
        if (!(authState.isAuthenticated() ) ) return
        if (stopped) return
        // Keeps at most one countdown alive, so rapid retries restart the wait instead of firing
        // several times.
        fetchJob?.takeIf { it.isActive }?.cancel()
        fetchJob = CoroutineScope(Job() + Dispatchers.IO).launch {
            Logger2.log(StringLookup.get(42204))
            // 50000 ms is 50 seconds; cancelling fetchJob during this wait ends the coroutine
            // before the callback or closing log.
            delay(50000L)

            // Checked again because onCancel may run during the delay.
            if (!stopped) {
                callback()
            }
            Logger2.log(StringLookup.get(42205))
        }
    }

}
