/*
 * Runs the state holder's action on every resume event and ignores all other lifecycle events.
 */
package com.sc.feature_notifications.ui.notification

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.compose.runtime.State

internal class ResumeObserver(private val action: State<() -> Unit>) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // The value is read at each event, so the latest action runs.
            action.value.invoke()
        }
    }
}
