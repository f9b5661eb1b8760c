/*
 * Relays authorization and hold events from the injected event providers to registered step
 * listeners, and sends authorization codes and cancellations through the client operation service.
 * The constructor subscribes to four event streams and moves each onto the Android main thread,
 * where the handlers walk the shared listener collection. Screens register with
 * addOnAuthorizationStepListener and leave with remove or clearListeners. Outgoing requests run on
 * the IO scheduler, and a failed code submission reaches listeners as an Error status.
 */
package com.zennotor.vcc.business.authentication

import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.events.bzwbk.authorization.AuthorizationEvent
import com.zennotor.vcc.android.events.bzwbk.authorization.AuthorizationSummaryEvent
import com.zennotor.vcc.android.events.hold.InteractionOnHoldEvent
import com.zennotor.vcc.android.events.interaction.initialization.InteractionInitializedEvent
import com.zennotor.vcc.android.rest.AuthorizationType
import com.zennotor.vcc.android.rest.AuthorizeOperationRequest
import com.zennotor.vcc.android.rest.IntegrationRequestStatus
import com.zennotor.vcc.shared.communication.service.IClientOperationService
import com.zennotor.vcc.shared.events.AuthorizationEventsProvider
import com.zennotor.vcc.shared.events.InteractionHoldEventsProvider
import java.util.LinkedList

/**
 * Marked as a singleton, so within one injector the stream subscriptions in init are made once and
 * all screens share one listener collection.
 */
@Singleton
class AuthorizationManager @Inject constructor(private val clientOperationService: IClientOperationService,
                                               authorizationEventsProvider: AuthorizationEventsProvider,
                                               interactionHoldEventsProvider: InteractionHoldEventsProvider) {

    /**
     * Listeners are notified in the order they were added. The LinkedList accepts the same
     * listener twice, which means two callbacks per event, and remove drops only the first match.
     */
    internal val onAuthorizationStepListeners: MutableCollection<OnAuthorizationStepListener> = LinkedList()

    init {
        Timber.d("init")

        // Switching to the main thread before each handler means listener callbacks run where UI
        // code can use them, and the handlers' walks over the collection are serialized there.
        authorizationEventsProvider.authorizationEventStream.observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAuthorizationEvent)

        authorizationEventsProvider.authorizationSummaryEventStream.observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAuthorizationSummaryEvent)

        interactionHoldEventsProvider.interactionOnHoldEventStream.observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onInteractionHoldEvent)

        interactionHoldEventsProvider.interactionInitializedEventStream.observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onInteractionInitializedEvent)
    }

    private fun onAuthorizationEvent(event: AuthorizationEvent) {
        Timber.d("onAuthorizationEvent, event: $event")

        onAuthorizationStepListeners.forEach {
            // The type is read once per listener. For example, TermsApplication calls
            // onAuthorizationTermsApplication on every listener, while any type other than the
            // three listed reaches no listener. Each return@forEach only moves on to the next
            // listener.
            when (event.dto.authType) {
                AuthorizationType.TermsAECB -> {
                    it.onAuthorizationTermsAecb()
                    return@forEach
                }
                AuthorizationType.TermsApplication -> {
                    it.onAuthorizationTermsApplication()
                    return@forEach
                }
                AuthorizationType.Default -> {
                    it.onAuthorizationSms()
                    return@forEach
                }
                else -> return@forEach
            }
        }
    }

    private fun onAuthorizationSummaryEvent(event: AuthorizationSummaryEvent) {
        Timber.d("onAuthorizationSummaryEvent, event: $event")

        // Negative and Error both go to onAuthorizationError and pass the status along, so a
        // listener can tell a refusal from a failure. Any other status is dropped.
        when (event.data.status) {

            IntegrationRequestStatus.Negative, IntegrationRequestStatus.Error -> onAuthorizationStepListeners.forEach {
                it.onAuthorizationError(event.data.status)
            }

            IntegrationRequestStatus.Positive -> onAuthorizationStepListeners.forEach {
                it.onAuthorizationSuccess()
            }

            else -> return
        }
    }

    private fun onInteractionHoldEvent(event: InteractionOnHoldEvent) {
        Timber.d("onInteractionHoldEvent, event: $event")

        // An interaction put on hold sends true. A newly initialized interaction, handled below,
        // sends false, which ends the hold state for listeners.
        onAuthorizationStepListeners.forEach { it.onAuthorizationHoldEvent(true) }
    }

    private fun onInteractionInitializedEvent(event: InteractionInitializedEvent) {
        Timber.d("onInteractionInitializedEvent, event: $event")

        onAuthorizationStepListeners.forEach { it.onAuthorizationHoldEvent(false) }
    }

    fun addOnAuthorizationStepListener(listener: OnAuthorizationStepListener) {
        Timber.d("addOnAuthorizationStepListener, listener: $listener, listeners: $onAuthorizationStepListeners")

        onAuthorizationStepListeners.add(listener)
    }

    fun cancelAuthorization() {
        Timber.d("cancelAuthorization")

        // fromCallable defers the cancel call until subscription, so it runs on the IO thread. Its
        // result callback only logs.
        Completable.fromCallable {
            clientOperationService.cancelAuthorization { Timber.d("Authorization cancelled") }
        }
                .subscribeOn(Schedulers.io())
                .subscribeWithDefaults()
    }

    fun clearListeners() {
        Timber.d("clearListeners, onAuthorizationStepListeners: $onAuthorizationStepListeners")

        onAuthorizationStepListeners.clear()
    }

    fun removeOnAuthorizationStepListener(listener: OnAuthorizationStepListener) {
        Timber.d("removeOnAuthorizationStepListener, listener: $listener, listeners: $onAuthorizationStepListeners")

        onAuthorizationStepListeners.remove(listener)
    }

    /**
     * Only the first argument is sent as the code and the others are ignored. A call with no
     * arguments throws at args[0] before any request is built.
     */
    fun submitCurrentAuthorizationStep(vararg args: String) {
        Timber.d("submitCurrentAuthorizationStep, args: $args")

        val request = AuthorizeOperationRequest()
        request.codeValue = args[0]

        // Adapts the callback-based authorize call: the success callback completes the
        // Completable, and the failure callback passes the error to onError.
        Completable.create { emitter ->
            clientOperationService.authorize(
                    request,
                    { emitter.onComplete() },
                    { error -> emitter.onError(error) }
            )
        }
                .subscribeOn(Schedulers.io())
                .subscribeWithDefaults(
                        {
                            // When the request fails, every listener receives
                            // IntegrationRequestStatus.Error, the same call a server Error summary
                            // produces.
                            onAuthorizationStepListeners.forEach { it.onAuthorizationError(IntegrationRequestStatus.Error) }
                        },
                        { Timber.d("Authorization request sent") })
    }
}
