/*
 * Turns per-activity lifecycle events into app-wide events for registered listeners by keeping a
 * running count of created activities. Creation increments the count and destruction decrements
 * it, so start and finish fire when the app gains its first activity or loses its last one.
 * Foreground and background events pass through only when exactly one activity exists. Listeners
 * are held in a plain list that attach, detach and clear edit, and every event walks that list in
 * registration order.
 */
package com.zennotor.vcc.android.components.lifecycle

import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import com.zennotor.vcc.android.components.lifecycle.callbacks.LifecycleAppStateListener
import java.util.concurrent.atomic.AtomicInteger

@Singleton
internal class PelvitorLifecycleAppStateComponent @Inject constructor() : LifecycleAppStateComponent {

    /**
     * Insertion order is the order listeners are notified in.
     */
    private val lifecycleAppStateListeners: MutableList<LifecycleAppStateListener> = mutableListOf()

    // Number of currently created activities; app-wide callbacks fire on the first and last one
    @Volatile
    var activitiesCounter = AtomicInteger()

    override fun attachLifecycleAppStateListener(listener: LifecycleAppStateListener) {
        // Duplicates are skipped, so a listener attached twice still receives each event once.
        if (!lifecycleAppStateListeners.contains(listener)) {
            Timber.d(" attachLifecycleAppStateListener, listener: $listener, listeners: $lifecycleAppStateListeners")
            lifecycleAppStateListeners.add(listener)
        }
    }

    override fun clear() {
        // Only the listeners are dropped; the activity count keeps its value.
        lifecycleAppStateListeners.clear()
    }

    override fun detachLifecycleAppStateListener(listener: LifecycleAppStateListener) {
        lifecycleAppStateListeners.remove(listener)
        Timber.d("detachLifecycleAppStateListener, listener: $listener, listeners: $lifecycleAppStateListeners")
    }

    override fun onActivityBackgrounded() {
        Timber.d("onActivityBackgrounded")

        // With two activities alive (count 2), backgrounding one notifies nobody; only a sole
        // remaining activity counts.
        if (activitiesCounter.get() == 1) {

            Timber.d("Calling onAppBackgrounded")
            lifecycleAppStateListeners.forEach(LifecycleAppStateListener::onAppBackgrounded)
        }
    }

    override fun onActivityCreated() {
        Timber.d("onActivityCreated ${activitiesCounter.get()}")
        // The check uses the incremented value: the first creation goes 0 to 1 and fires
        // onAppStarted, while a second goes 1 to 2 and fires nothing.
        if (activitiesCounter.incrementAndGet() == 1) {
            Timber.d("Calling onAppStarted")
            lifecycleAppStateListeners.forEach(LifecycleAppStateListener::onAppStarted)
        }
    }

    override fun onActivityDestroyed() {
        Timber.d("onActivityDestroyed ${activitiesCounter.get()}")
        // "< 1" also matches counts below zero, so a destroy without a matching create still
        // reports finish.
        if (activitiesCounter.decrementAndGet() < 1) {
            Timber.d("Calling onAppFinished")
            lifecycleAppStateListeners.forEach(LifecycleAppStateListener::onAppFinished)
        }
    }

    override fun onActivityForegrounded() {
        Timber.d("onActivityForegrounded")
        if (activitiesCounter.get() == 1) {
            Timber.d("Calling onAppForegrounded")
            lifecycleAppStateListeners.forEach(LifecycleAppStateListener::onAppForegrounded)
        }
    }
}
