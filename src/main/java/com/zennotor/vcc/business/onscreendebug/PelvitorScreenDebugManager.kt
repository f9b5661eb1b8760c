/*
 * Relays on-screen debug events to registered listeners. After initialize() subscribes to the
 * injected event stream, each event is observed on the main thread, and its general debug info is
 * handed to every attached listener. dispose() ends the subscription and drops all listeners.
 */
package com.zennotor.vcc.business.onscreendebug

import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import com.zennotor.util.extensions.observeOnMainThread
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.events.av.OnScreenDebugEvent
import com.zennotor.vcc.android.logging.TraceLog
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.GeneralScreenDebugInfo

@Singleton
class PelvitorScreenDebugManager @Inject
constructor(private val onScreenDebugEventStream: Observable<OnScreenDebugEvent>) : ScreenDebugManager {

    // Insertion-ordered set, so a listener attached twice is notified only once, and listeners are
    // notified in the order they were attached.
    private val onScreenDebugListeners: MutableSet<ScreenDebugManager.ChangeListener> = LinkedHashSet()
    private val disposables = CompositeDisposable()

    override fun initialize() {
        subscribeEvents()
    }

    override fun attachVideoQualityListener(listener: ScreenDebugManager.ChangeListener) {
        onScreenDebugListeners.add(listener)
    }

    override fun detachVideoQualityListener(listener: ScreenDebugManager.ChangeListener) {
        onScreenDebugListeners.remove(listener)
    }

    // Once disposed, a CompositeDisposable disposes anything added later, so calling initialize()
    // again after this does not resubscribe.
    override fun dispose() {
        disposables.dispose()
        onScreenDebugListeners.clear()
    }

    private fun subscribeEvents() {
        disposables.add(onScreenDebugEventStream.observeOnMainThread().subscribeWithDefaults(onNext = { event ->
            TraceLog.trace("OnScreenDebugEvent called:%s", event.toString())
            this.update(event.generalScreenDebugInfo)
        }))
    }

    private fun update(generalScreenDebugInfo: GeneralScreenDebugInfo?) {
        TraceLog.trace("OnScreenDebug onScreenDebugChange, listeners: $onScreenDebugListeners")
        for (listener in onScreenDebugListeners) {
            // An event whose debug info is null notifies no listener.
            generalScreenDebugInfo?.let {
                listener.onScreenDebugChange(it)
            }
        }
    }
}
