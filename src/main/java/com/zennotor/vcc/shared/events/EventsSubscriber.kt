/*
 * Classes gather their Rx subscriptions into one shared CompositeDisposable through collect(), and
 * unsubscribeEvents clears it, disposing all of them while keeping the container reusable for
 * another subscribeEvents.
 */
package com.zennotor.vcc.shared.events

import androidx.annotation.CallSuper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber

interface EventsSubscriber {
    val disposables: CompositeDisposable

    fun subscribeEvents()

    @CallSuper
    fun unsubscribeEvents() {
        Timber.d("unsubscribeEvents")
        disposables.clear()
    }

    fun Disposable.collect() {
        disposables.add(this)
    }
}
