/*
 * Implements InitializingComponent as a singleton by passing session and interaction startup to
 * InitializingFlowController and reading InitializationStateProvider for its gating checks. Error,
 * resource and step listeners are handed on to the error component and the flow controller.
 * Server-ready-for-messaging listeners are kept in a local set and notified from event callbacks.
 * subscribeEvents connects the closing, customer-party, reconnect, routing-result and
 * interaction-initialized streams to that set, to the isReconnecting flag, to the interaction
 * state and to the interaction object. initializeInteraction subscribes only while the composite
 * disposable is empty, and restartSession and initializeSession do the same.
 */
package com.zennotor.vcc.android.components.initializing

import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.components.initializing.callbacks.InitializingErrorListener
import com.zennotor.vcc.android.components.initializing.callbacks.ServerReadyForMessagingListener
import com.zennotor.vcc.android.components.initializing.callbacks.VccResourcesListener
import com.zennotor.vcc.android.components.initializing.error.InitializingErrorComponent
import com.zennotor.vcc.android.components.initializing.flowcontrol.InitializingFlowController
import com.zennotor.vcc.android.components.initializing.interactionmediaavailability.InteractionMediaAvailabilityComponent
import com.zennotor.vcc.android.components.initializing.state.InitializationStateProvider
import com.zennotor.vcc.android.components.initializing.viewcontrol.InitializationStepListener
import com.zennotor.vcc.android.events.interaction.NotifyRoutingResultEvent
import com.zennotor.vcc.android.events.interaction.closing.InteractionClosingEvent
import com.zennotor.vcc.android.events.interaction.initialization.CustomerPartyInitializedEvent
import com.zennotor.vcc.android.events.interaction.initialization.InteractionInitializedEvent
import com.zennotor.vcc.android.interaction.objectcontrol.interactionstate.InteractionStateProvider
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.shared.events.ChannelsReconnectEventsProvider
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.InteractionObjectState

@Singleton
class PelvitorInitializingComponent @Inject constructor(
    private val initializationFlowController: InitializingFlowController,
    private val initializationStateProvider: InitializationStateProvider,
    private val interactionStateProvider: InteractionStateProvider,
    private val interactionClosingEventStream: Observable<InteractionClosingEvent>,
    private val customerPartyInitializedEventStream: Observable<CustomerPartyInitializedEvent>,
    private val channelsReconnectEventsProvider: ChannelsReconnectEventsProvider,
    private val notifyRoutingResultEventStream: Observable<NotifyRoutingResultEvent>,
    private val interactionInitializedEventStream: Observable<InteractionInitializedEvent>,
    private val interactionMediaAvailabilityComponent: InteractionMediaAvailabilityComponent,
    private val initializingErrorComponent: InitializingErrorComponent,
    private val interactionObject: IInteractionObject
): InitializingComponent {

    /**
     * The reconnecting event sets this flag, and the reconnect finished and reconnect failed
     * events clear it. While it is true, initializeInteraction does not start a new
     * initialization.
     */
    private var isReconnecting: Boolean = false

    /**
     * Because this is a set, adding a listener that is already present (by equality) has no
     * effect, so each listener receives one ready or not-ready callback per event.
     */
    private val serverReadyForMessagingListeners = mutableSetOf<ServerReadyForMessagingListener>()

    /**
     * initializeInteraction, restartSession and initializeSession treat an empty composite as
     * meaning no subscriptions are active yet and call subscribeEvents in that case.
     */
    override val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * A routing result moves the interaction object into InitializationInProgress. It is called
     * from the routing-result subscription.
     */
    private fun onNotifyRoutingResultEvent() {
        interactionStateProvider.changeState(InteractionObjectState.InitializationInProgress)
    }

    override fun attachInitializingErrorListener(listener: InitializingErrorListener) {
        Timber.d("attachInitializingErrorListener, listener: $listener")
        initializingErrorComponent.attachInitializingErrorListener(listener)
    }

    override fun detachInitializingErrorListener(listener: InitializingErrorListener) {
        Timber.d("detachInitializingErrorListener, listener: $listener")
        initializingErrorComponent.detachInitializingErrorListener(listener)
    }

    override fun attachVccResourcesListener(listener: VccResourcesListener) {
        Timber.d("attachVccResourcesListener, listener: $listener")
        initializationFlowController.addResourcesDownloadedListener(listener)
    }

    override fun detachVccResourcesListener(listener: VccResourcesListener) {
        Timber.w("detachVccResourcesListener, listener: $listener")
        initializationFlowController.removeResourcesDownloadedListener(listener)
    }

    override fun attachInitializationStepListener(listener: InitializationStepListener) {
        this.initializationFlowController.attachInitializationStepListener(listener)
    }

    override fun detachInitializationStepListener(listener: InitializationStepListener) {
        this.initializationFlowController.detachInitializationStepListener(listener)
    }

    override fun attachServerReadyForMessagingListener(listener: ServerReadyForMessagingListener) {
        serverReadyForMessagingListeners.add(listener)
    }

    override fun detachServerReadyForMessagingListener(listener: ServerReadyForMessagingListener) {
        serverReadyForMessagingListeners.remove(listener)
    }

    override fun initializeInteraction() {
        Timber.d("initializeInteraction")

        // This guard lets repeated initializeInteraction calls reuse subscriptions that already
        // exist. It still subscribes if a restart or session call has not run first.
        if (disposables.size() == 0) {
            subscribeEvents()
        }

        // Starting is skipped if any one of three flags is set: initialization was cancelled, an
        // interaction is already initializing, or channels are reconnecting. For example, a call
        // made between a reconnecting event and a finished event only logs.
        if (initializationStateProvider.isCancelled || initializationStateProvider.isInteractionInitializing || isReconnecting) {
            Timber.d(
                "initializeInteraction, skipping initialization: " +
                    "is cancelled: ${initializationStateProvider.isCancelled} or " +
                    "waiting for server response: ${initializationStateProvider.isWaitingForInteractionInitializedByServer} or " +
                    "is reconnecting: $isReconnecting"
            )
        } else {
            // The flow controller is asked for a complete new initialization and not a
            // continuation.
            initializationFlowController.startInteractionFromChat(startInteractionIfPossible = true)
        }
    }

    override fun restartSession() {
        Timber.d("restartSession")

        // Like initializeInteraction, this subscribes only when disposables is empty.
        if (disposables.size() == 0) {
            subscribeEvents()
        }

        // The step is reset to UNINITIALIZED only when the previous run finished or was cancelled,
        // so that the flow controller can start again. An initialization still in progress keeps
        // its step.
        if (initializationStateProvider.isCompleted || initializationStateProvider.isCancelled) {
            initializationStateProvider.changeInitializationState(InitializationStateProvider.InitializationStep.UNINITIALIZED)
        }

        initializationFlowController.initializeSession()
    }

    override fun initializeSession(interactionType: InteractionType, forceNewSession: Boolean) {
        Timber.d("initializeSession")

        if (disposables.size() == 0) {
            subscribeEvents()
        }

        // interactionType and forceNewSession are passed to the flow controller unchanged.
        initializationFlowController.startInitialization(interactionType, forceNewSession)
    }

    override fun hasInitializationStarted(): Boolean =
        initializationStateProvider.hasInitializationStarted()

    override val isInteractionInitializing: Boolean
        get() = initializationStateProvider.isInteractionInitializing

    override fun subscribeEvents() {
        Timber.d("subscribeEvents")

        // Closing and customer-party callbacks run on the Android main thread, so listeners are
        // notified there.
        interactionClosingEventStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithDefaults {
                serverReadyForMessagingListeners.forEach { it.onServerNotReadyForMessaging() }
            }.collect()

        // Once the customer party is initialized, every registered listener is told the server is
        // ready for messaging.
        customerPartyInitializedEventStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithDefaults {
                serverReadyForMessagingListeners.forEach { it.onServerReadyForMessaging() }
            }.collect()

        // A failed reconnect both clears the reconnecting block on initializeInteraction and
        // reports the server as not ready.
        channelsReconnectEventsProvider.channelsReconnectFailedEventStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithDefaults {
                isReconnecting = false
                serverReadyForMessagingListeners.forEach { it.onServerNotReadyForMessaging() }
            }.collect()

        // This stream and the two after it have no observeOn, so their callbacks run on whatever
        // thread emits the events. isReconnecting is therefore written from that thread.
        channelsReconnectEventsProvider.channelsReconnectFinishedEventStream
            .subscribeWithDefaults {
                isReconnecting = false
                serverReadyForMessagingListeners.forEach { it.onServerReadyForMessaging() }
            }.collect()

        // Marks reconnecting before notifying. Until a finished or failed event arrives,
        // initializeInteraction skips starting.
        channelsReconnectEventsProvider.channelsReconnectingEventStream
            .subscribeWithDefaults {
                isReconnecting = true
                serverReadyForMessagingListeners.forEach { it.onServerNotReadyForMessaging() }
            }.collect()

        notifyRoutingResultEventStream
            .subscribeWithDefaults {
                onNotifyRoutingResultEvent()
            }.collect()

        // The initialization result's DTO and participant are handed to the interaction object,
        // which handles the result itself.
        interactionInitializedEventStream
            .subscribeWithDefaults {
                interactionObject.handleInteractionInitializationResult(it.interactionInitializedDTO, it.participant)
            }.collect()

        // Media availability events are subscribed along with this component's own streams and are
        // cleared in unsubscribeEvents.
        interactionMediaAvailabilityComponent.subscribeEvents()
    }

    override fun unsubscribeEvents() {
        // The EventsSubscriber default runs first, then the media availability component's events
        // are cleared so both are torn down together.
        super.unsubscribeEvents()

        interactionMediaAvailabilityComponent.clearEvents()
    }
}
