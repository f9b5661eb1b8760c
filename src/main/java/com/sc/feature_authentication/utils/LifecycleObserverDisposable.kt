/*
 * Supplies the DisposableEffect result for ComposableLifeCycle: dispose removes the very observer
 * that was added, so the owner stops delivering events to it.
 */
package com.sc.feature_authentication.utils

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifeCycleDisposable(
    private val lifeCycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {

    override fun dispose() {
        lifeCycleOwner.lifecycle.removeObserver(observer)
    }

}
