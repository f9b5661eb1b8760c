/*
 * Result returned from a DisposableEffect: on disposal it first clears the view model's
 * communicationRepo, then removes the observer from the owner's lifecycle so it receives no
 * further events.
 */
package com.sc.feature_notifications.ui.contact

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverDisposable(
    private val viewModel: ContactUsViewModel,
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.communicationRepo.clear()
        owner.lifecycle.removeObserver(observer)
    }
}
