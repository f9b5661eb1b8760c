/*
 * Effect disposal result that removes the given observer from the owner's lifecycle when the
 * effect is disposed, so the observer stops receiving events.
 */
package com.sc.feature_portfolio.holdings.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverDisposable(val owner: LifecycleOwner, val observer: LifecycleEventObserver) : DisposableEffectResult {

    public override fun dispose() {
        this.owner.lifecycle.removeObserver(this.observer)
    }

}
