/*
 * Undoes an earlier observer registration: dispose detaches the given observer from the owner's
 * lifecycle, so it gets no later events.
 */
package com.sc.feature_notifications.ui.notification

import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.compose.runtime.DisposableEffectResult

internal class LifecycleObserverDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {

    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
