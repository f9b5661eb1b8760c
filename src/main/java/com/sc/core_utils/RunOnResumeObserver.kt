/*
 * Runs action on the lifecycle's next ON_RESUME, or detaches without running it on ON_DESTROY.
 * Since once is always true, action runs at most once.
 */
package com.sc.core_utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class RunOnResumeObserver(
    private val lifecycle: Lifecycle,
    private val action: () -> Unit
) : LifecycleEventObserver {

    private val once = true

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            lifecycle.removeObserver(this)
            return
        }
        if (event != Lifecycle.Event.ON_RESUME) {
            return
        }
        if (once) {
            // The observer is removed before action runs, so events raised during the action
            // cannot trigger it again.
            lifecycle.removeObserver(this)
        }
        action()
    }
}

/**
 * Runs action once, at this owner's next ON_RESUME (at once if it is already resumed, since a new
 * observer is brought up to the current state); nothing runs if the owner is destroyed first.
 */
fun LifecycleOwner.runOnResume(action: () -> Unit) {
    lifecycle.addObserver(RunOnResumeObserver(lifecycle, action))
}
