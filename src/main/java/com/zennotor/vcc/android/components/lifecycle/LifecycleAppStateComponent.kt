/*
 * Follows the component's activities (PelvitorLifecycleAppStateComponent) and tells its listeners
 * when the app starts, comes to the foreground, goes to the background or finishes.
 */
package com.zennotor.vcc.android.components.lifecycle

import com.zennotor.vcc.android.components.lifecycle.callbacks.LifecycleAppStateListener

interface LifecycleAppStateComponent {
    fun attachLifecycleAppStateListener(listener: LifecycleAppStateListener)
    fun clear()
    fun detachLifecycleAppStateListener(listener: LifecycleAppStateListener)
    fun onActivityBackgrounded()
    fun onActivityCreated()
    fun onActivityDestroyed()
    fun onActivityForegrounded()
}
