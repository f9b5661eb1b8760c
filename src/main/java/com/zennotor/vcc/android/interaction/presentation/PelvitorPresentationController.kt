/*
 * Turns a stream of presentation events into callbacks to registered listeners and keeps the
 * latest state for queries. subscribeEvents must run first. It routes each event, on the main
 * thread, into notifyPresentationStateChanged, and forwards only true readiness values from the
 * media availability stream into allVideoReadySubject. A RUNNING event notifies listeners at once.
 * A PAUSED or STOPPED event either notifies STOPPED, or, when the services controller reports the
 * agent active, waits on allVideoReadySubject for up to three seconds and then notifies RUNNING.
 */
package com.zennotor.vcc.android.interaction.presentation

import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import com.zennotor.util.extensions.observeOnMainThread
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.business.ServicesState
import com.zennotor.vcc.android.business.VccMediaServicesController
import com.zennotor.vcc.android.components.initializing.interactionmediaavailability.InteractionMediaAvailabilityComponent
import com.zennotor.vcc.android.components.interaction.callbacks.PresentationStateChangedListener
import com.zennotor.vcc.android.events.presentation.PresentationEvent
import com.zennotor.vcc.shared.media.screen.annotations.IAnnotationPresenterProvider

import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit

@Singleton
class PelvitorPresentationController @Inject constructor(
    private val presentationEventStream: Observable<PresentationEvent>,
    private val annotationPresenterProvider: IAnnotationPresenterProvider,
    private val mediaAvailabilityComponent: InteractionMediaAvailabilityComponent,
    private val vccMediaServicesController: VccMediaServicesController
) : PresentationController {
    /**
     * A concurrent queue, so listeners can attach or detach while another thread iterates it
     * without an exception; adding the same listener twice makes it notified twice.
     */
    private val presentationStateListeners = ConcurrentLinkedQueue<PresentationStateChangedListener>()
    /**
     * Starts as STOPPED, so isPresentationRunning returns false until a RUNNING event arrives.
     */
    private var currentPresentationState = ServicesState.STOPPED
    override val disposables = CompositeDisposable()
    /**
     * Has no replay, so a readiness value emitted before onPresentationStopped subscribes is
     * missed, and that wait then ends only by timeout.
     */
    private val allVideoReadySubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Dispatch presentation event to all attached observers.
     *
     * @param presentationState new state of presentation.
     */
    private fun notifyPresentationStateChanged(presentationState: ServicesState) {
        Timber.d(
                "Notify presentation state changed event to ${presentationStateListeners.size} observers. " +
                        "New presentation state: $presentationState ($presentationStateListeners)"
        )

        // Stored before any listener runs, so a listener that queries isPresentationRunning sees
        // the new state.
        currentPresentationState = presentationState

        // Only STOPPED clears annotations; PAUSED keeps them.
        if (presentationState == ServicesState.STOPPED) {
            annotationPresenterProvider.cleanup()
        }

        // Any other state is only stored and reaches no listener.
        when (presentationState) {
            ServicesState.RUNNING -> onPresentationRunning()
            ServicesState.PAUSED  -> onPresentationStopped()
            ServicesState.STOPPED -> onPresentationStopped()
            else -> {}
        }
    }

    private fun onPresentationRunning() {
        callStateListenersStateChanged(ServicesState.RUNNING)
    }

    private fun onPresentationStopped() {
        // When the agent check fails, listeners get STOPPED at once and no wait is set up.
        if (!vccMediaServicesController.isAgentActive("aII")) {
            callStateListenersStateChanged(ServicesState.STOPPED)
            return
        }

        // Wait for all video to be ready (or give up after a timeout) before reporting the presentation as running
        allVideoReadySubject
            .take(1)
            .timeout(3, TimeUnit.SECONDS)
            .onErrorResumeNext(Observable.just(true))
            .observeOnMainThread()
            .subscribeWithDefaults {
                // If no value comes within three seconds, the timeout error is replaced by a
                // single true, so listeners are notified either way.
                callStateListenersStateChanged(ServicesState.RUNNING)
            }
            .collect()
    }

    private fun callStateListenersStateChanged(presentationState: ServicesState) {
        // Calls listeners in attach order, on the calling thread.
        presentationStateListeners.forEach {
            it.onPresentationStateChanged(presentationState)
        }
    }

    override fun isPresentationRunning(): Boolean {
        // PAUSED counts as not running.
        return currentPresentationState == ServicesState.RUNNING
    }

    override fun attachPresentationStateChangedListener(listener: PresentationStateChangedListener) {
        Timber.v("attached presentation state listener in $listener")
        presentationStateListeners.add(listener)
    }

    override fun detachPresentationStateChangedListener(listener: PresentationStateChangedListener) {
        Timber.v("detached presentation state listener from $listener")
        presentationStateListeners.remove(listener)
    }

    override fun subscribeEvents() {
        presentationEventStream
            .observeOnMainThread()
            .subscribeWithDefaults { (presentationState) ->
                notifyPresentationStateChanged(presentationState)
            }
            .collect()

        // The filter drops false values, so allVideoReadySubject only ever receives true.
        mediaAvailabilityComponent.getAllVideoAfterPresentationReadyStream
            .observeOn(Schedulers.computation())
            .filter { t: Boolean -> t }
            .subscribeWithDefaults { ready ->
                allVideoReadySubject.onNext(ready)
            }
            .collect()
    }
}
