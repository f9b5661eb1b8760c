/*
 * Told when the component's app starts, comes to the foreground, goes to the background or
 * finishes.
 */
package com.zennotor.vcc.android.components.lifecycle.callbacks

interface LifecycleAppStateListener {
    fun onAppStarted()
    fun onAppForegrounded()
    fun onAppBackgrounded()
    fun onAppFinished()
}
