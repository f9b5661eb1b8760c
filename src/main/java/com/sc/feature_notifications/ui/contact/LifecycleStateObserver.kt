/*
 * Forwards lifecycle events to callbacks held in State objects. Each callback is read through
 * value when its event arrives, so whichever lambda the State holds at that moment runs. Only
 * ON_CREATE and ON_RESUME trigger anything; every other event is ignored.
 */
package com.sc.feature_notifications.ui.contact

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

private class LifecycleStateObserver(
    private val onCreate: State<() -> Unit>,
    private val onResume: State<() -> Unit>
) :
    LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            onCreate.value.invoke()
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            onResume.value.invoke()
        }
    }

}
