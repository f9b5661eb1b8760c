/*
 * Handles the client side of a call hold. A begin-hold event starts hold(), which marks the call
 * as on hold, switches media to hold and acknowledges the hold to the server. It then waits for
 * the next interaction-initialized event to unhold, and reopens the interaction view if the app is
 * in the foreground. The interaction state moves through BeginHold, OnHold and OnCall in that
 * order. Separately, on-hold events are forwarded to registered listeners, and none of this
 * happens until subscribeEvents has been called.
 */
package com.zennotor.vcc.android.interaction.hold

import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import com.zennotor.util.Action0
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.business.VccMediaServicesController
import com.zennotor.vcc.android.components.interaction.callbacks.InteractionHoldListener
import com.zennotor.vcc.android.events.hold.InteractionOnHoldEvent
import com.zennotor.vcc.android.events.interaction.initialization.InteractionInitializedEvent
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorGetter
import com.zennotor.vcc.android.interaction.hold.HoldController.HoldState
import com.zennotor.vcc.android.interaction.objectcontrol.interactionstate.InteractionStateProvider
import com.zennotor.vcc.shared.communication.service.IInteractionOperationsService
import com.zennotor.vcc.shared.events.InteractionHoldEventsProvider
import com.zennotor.vcc.shared.interaction.InteractionObjectState
import com.zennotor.vcc.shared.interaction.clientWindowState.ClientWindowStateController
import com.zennotor.vcc.shared.interaction.clientWindowState.PelvitorAppVisibilityState

@Singleton
class PelvitorHoldController @Inject constructor(
    private val interactionInitializedEventStream: @JvmSuppressWildcards Observable<InteractionInitializedEvent>,
    private val interactionHoldEventsProvider: InteractionHoldEventsProvider,
    private val mediaServicesController: VccMediaServicesController,
    private val interactionOperationsService: IInteractionOperationsService,
    private val clientWindowStateController: ClientWindowStateController,
    private val interactionStateProvider: InteractionStateProvider,
    private val applicationNavigatorGetter: ApplicationNavigatorGetter
) : HoldController {
    /**
     * Changed only through setOnHold, which also mirrors it into mediaServicesController.
     */
    private var onHold = false

    override val isOnHold: Boolean
        get() = onHold

    /**
     * Subscription made by waitForHoldFinish; it is disposed by handleUnhold or unsubscribeEvents,
     * and each new hold replaces it.
     */
    private var holdFinishedDisposable: Disposable? = null

    init {
        Timber.d("PelvitorHoldController constructor")
    }

    override fun hold(){
        // beginHold runs on the subscribing thread, sendAck and the wait are started on the io
        // scheduler, and only showInteractionView is moved back to the main thread.
        beginHold()
            .observeOn(Schedulers.io())
            .flatMap { sendAck() }
            .flatMap { waitForHoldFinish() }
            .filter {
                // If the app is in the background when the hold ends, the chain completes empty
                // and no view is shown, although handleUnhold has already restored the call.
                clientWindowStateController.appVisibilityState == PelvitorAppVisibilityState.Foreground
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithDefaults {
                applicationNavigatorGetter.get().showInteractionView()
            }
    }

    private fun beginHold() = Single.create<HoldState> {
        Timber.d("Start BeginHold with clientWindowAppState:%s", clientWindowStateController.appVisibilityState)
        // The flag is set before the state and media change, so isOnHold already reads true while
        // they run.
        setOnHold(true)
        interactionStateProvider.changeState(InteractionObjectState.BeginHold)
        mediaServicesController.switchHold(true)
        // Emits at once; the value is not read downstream and only moves the chain to sendAck.
        it.onSuccess(HoldState.Began)
    }

    private fun waitForHoldFinish() = Single.create<HoldState> { emitter ->
        interactionStateProvider.changeState(InteractionObjectState.OnHold)
        // Only the first event counts, because handleUnhold disposes this subscription.
        holdFinishedDisposable?.dispose()
        holdFinishedDisposable = interactionInitializedEventStream
                .subscribeWithDefaults {
                    handleUnhold()
                    emitter.onSuccess(HoldState.Finished)
                }
    }

    private fun sendAck() = Single.create<HoldState> { emitter ->
        Timber.d("Sending hold ack")
        // The chain waits until the service invokes this callback; there is no timeout or error
        // path here.
        interactionOperationsService.holdAck(
            Action0 {
                Timber.d("Sending ack completed")
                emitter.onSuccess(HoldState.Active)
            })
    }

    internal fun handleUnhold() {
        Timber.d("Start BeginUnhold with clientWindowAppState:%s", clientWindowStateController.appVisibilityState)
        // Reverses beginHold: media, then the flag, then the state back to OnCall, and only then
        // stops listening.
        mediaServicesController.switchHold(false)
        setOnHold(false)
        interactionStateProvider.changeState(InteractionObjectState.OnCall)
        // Without this dispose, every later interaction-initialized event would run handleUnhold
        // again.
        holdFinishedDisposable?.dispose()
    }

    override fun attachInteractionHoldListener(listener: InteractionHoldListener) {
        Timber.v("attached interaction hold listener in $listener")
        // Duplicates are allowed, so a listener attached twice is notified twice.
        interactionHoldListeners.add(listener)
    }

    override fun detachInteractionHoldListener(listener: InteractionHoldListener) {
        Timber.v("detached interaction hold listener from $listener")
        interactionHoldListeners.remove(listener)
    }

    private fun setOnHold(value: Boolean) {
        onHold = value
        mediaServicesController.setIsOnHold(value)
    }

    private val interactionHoldListeners = ArrayList<InteractionHoldListener>()

    private fun notifyHoldEvent(event: InteractionOnHoldEvent) {
        Timber.d("Notify hold event: $event to ${interactionHoldListeners.size} observers ($interactionHoldListeners)")
        for (holdListener in interactionHoldListeners) {
            // The event is only logged; listeners receive no payload.
            holdListener.onInteractionHold()
        }
    }

    override fun subscribeEvents() {
        interactionHoldEventsProvider.interactionBeginHoldEventStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithDefaults {
                Timber.d("Interaction behind hold event received")
                // Each begin-hold event starts a separate hold chain, and its subscription is not
                // collected.
                hold()
            }.also { it.collect() }

        interactionHoldEventsProvider.interactionOnHoldEventStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithDefaults {
                notifyHoldEvent(it)
            }.also { it.collect() }
    }

    override fun unsubscribeEvents() {
        super.unsubscribeEvents()
        // The pending wait was never passed to collect, so it has to be disposed here explicitly.
        holdFinishedDisposable?.dispose()
    }

    override var disposables = CompositeDisposable()
}
