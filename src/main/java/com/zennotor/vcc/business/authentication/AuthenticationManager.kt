/*
 * Runs a multi-step client authentication flow. Step events from a stream are stored and routed by
 * credential type to step listeners. Summary events decide the outcome and notify both listener
 * lists, and hold and initialized events toggle a hold flag on step listeners. Every stream
 * handler runs on the Android main thread. The stored current step supplies the id, step number
 * and credential type that submitCurrentAuthenticationStep sends through the client operation
 * service. A negative or error summary rewinds that step to the first one seen.
 */
package com.zennotor.vcc.business.authentication

import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import com.zennotor.vcc.android.events.ParticipantInfoUpdatedEvent
import com.zennotor.vcc.android.events.bzwbk.authentication.AuthenticationEvent
import com.zennotor.vcc.android.events.bzwbk.authentication.AuthenticationSummaryEvent
import com.zennotor.vcc.android.events.hold.InteractionOnHoldEvent
import com.zennotor.vcc.android.events.interaction.initialization.InteractionInitializedEvent
import com.zennotor.vcc.android.rest.AuthenticateClientRequest
import com.zennotor.vcc.android.rest.AuthenticationCredentialType
import com.zennotor.vcc.android.rest.IntegrationRequestStatus
import com.zennotor.vcc.android.rest.ProvideAuthenticationDataDTO
import com.zennotor.vcc.shared.communication.service.IClientOperationService
import com.zennotor.vcc.shared.events.AuthenticationEventsProvider
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.events.InteractionHoldEventsProvider
import com.zennotor.vcc.shared.interaction.IInteractionObject
import java.util.LinkedList

/**
 * The four subscriptions are made once, in init, for the lifetime of this singleton instance.
 */
@Singleton
class AuthenticationManager @Inject constructor(
    private val clientOperationService: IClientOperationService,
    private val interactionEventAggregator: IInteractionEventAggregator,
    authenticationEventsProvider: AuthenticationEventsProvider,
    interactionHoldEventsProvider: InteractionHoldEventsProvider,
    private val interactionObject: IInteractionObject
) {

    /**
     * These listeners hear only the final outcome, success or failure, never per-step prompts.
     */
    private var authenticationListeners: MutableList<AuthenticationListener> = mutableListOf()
    /**
     * Step listeners receive credential prompts, errors and hold changes. Adding one twice means
     * it is notified twice, and remove drops only the first occurrence.
     */
    private val onAuthStepListeners: MutableList<OnAuthenticationStepListener> = LinkedList()

    /**
     * Set by the first step event only and never cleared here; it is the rewind target after a
     * failed summary.
     */
    private var firstAuthStep: ProvideAuthenticationDataDTO? = null
    /**
     * Latest step announced by the server; submitCurrentAuthenticationStep reads its id, step and
     * credential type.
     */
    private var currentAuthStep: ProvideAuthenticationDataDTO? = null

    init {
        Timber.d("init")

        authenticationEventsProvider.authenticationEventStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event -> onAuthenticationEvent(event) }

        authenticationEventsProvider.authenticationSummaryEventStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event -> onAuthenticationSummaryEvent(event) }

        interactionHoldEventsProvider.interactionOnHoldEventStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event -> onInteractionHoldEvent(event) }

        interactionHoldEventsProvider.interactionInitializedEventStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event -> onInteractionInitializedEvent(event) }
    }

    /**
     * Step listeners are notified before authentication listeners, so step UI reacts before
     * outcome handlers run.
     */
    private fun notifyAuthenticationError(integrationRequestStatus: IntegrationRequestStatus) {
        Timber.d("notifyAuthenticationError, integrationRequestStatus: $integrationRequestStatus")

        for (listener in onAuthStepListeners) {
            listener.onAuthenticationError(integrationRequestStatus)
        }

        for (listener in authenticationListeners) {
            listener.onAuthenticationFailed(integrationRequestStatus)
        }
    }

    private fun notifyAuthenticationSuccess() {
        Timber.d("notifyAuthenticationSuccess")

        for (listener in onAuthStepListeners) {
            listener.onAuthenticationSuccess()
        }

        for (listener in authenticationListeners) {
            listener.onAuthenticationSucceeded()
        }
    }

    private fun onAuthenticationEvent(event: AuthenticationEvent) {
        Timber.d("onAuthenticationEvent, event: $event")

        // Every step event replaces the current step, even for types that prompt no listener
        // below.
        currentAuthStep = event.data
        if (firstAuthStep == null) {
            firstAuthStep = event.data
        }

        // PasswordWithUsername and any unlisted type fall to the empty branch, so no prompt fires,
        // but the step is still stored for submission.
        when (event.data.authenticationCredentialType) {
            AuthenticationCredentialType.Login -> {
                for (listener in onAuthStepListeners) {
                    listener.onAuthenticationLogin()
                }
            }
            AuthenticationCredentialType.Password -> {
                for (listener in onAuthStepListeners) {
                    // The masked flag and mask come straight from the step data, unchanged.
                    listener.onAuthenticationPassword(event.data.isMasked, event.data.mask)
                }
            }
            AuthenticationCredentialType.Challenge -> {
                for (listener in onAuthStepListeners) {
                    listener.onAuthenticationToken()
                }
            }
            AuthenticationCredentialType.SMS -> {
                for (listener in onAuthStepListeners) {
                    listener.onAuthenticationSms()
                }
            }
            else -> {
            }
        }
    }

    private fun onAuthenticationSummaryEvent(event: AuthenticationSummaryEvent) {
        Timber.d("onAuthenticationSummaryEvent, event: $event")

        // Statuses other than Positive, Negative and Error are ignored, and listeners are not
        // notified.
        when (event.data.status) {
            IntegrationRequestStatus.Positive -> {
                val name = event.data.fullName
                val id = event.data.clientEntityID
                // Customer data is updated before the event is published, so subscribers to
                // ParticipantInfoUpdatedEvent read the new name and id.
                interactionObject.updateCustomerInformation(true, name, id)
                interactionEventAggregator.publish(ParticipantInfoUpdatedEvent())
                notifyAuthenticationSuccess()
            }
            IntegrationRequestStatus.Negative,
            IntegrationRequestStatus.Error -> {
                notifyAuthenticationError(event.data.status)

                // Rewinds to the first step, so the next submission restarts the flow from its
                // start. If no step event has arrived, both fields stay null.
                currentAuthStep = firstAuthStep
            }
            else -> {
            }
        }
    }

    private fun onInteractionHoldEvent(event: InteractionOnHoldEvent) {
        Timber.d("onInteractionHoldEvent, event: $event")

        for (listener in onAuthStepListeners) {
            // The hold event sets the hold flag to true, and the initialized handler below sets it
            // back to false.
            listener.onAuthenticationHoldEvent(true)
        }
    }

    private fun onInteractionInitializedEvent(event: InteractionInitializedEvent) {
        Timber.d("onInteractionInitializedEvent, event: $event")

        for (listener in onAuthStepListeners) {
            listener.onAuthenticationHoldEvent(false)
        }
    }

    fun addOnAuthenticationStepListener(listener: OnAuthenticationStepListener) {
        Timber.d("addOnAuthenticationStepListener, listener: $listener, listeners: $onAuthStepListeners")

        onAuthStepListeners.add(listener)
    }

    fun attachAuthenticationListener(listener: AuthenticationListener) {
        Timber.d("attachAuthenticationListener, listener: $listener, listeners: $authenticationListeners")

        authenticationListeners.add(listener)
    }

    fun cancelAuthentication() {
        Timber.d("cancelAuthentication")

        clientOperationService.cancelAuthentication {
            Timber.d("Authentication cancelled")
        }
    }

    /**
     * Only step listeners are cleared; authentication listeners stay attached until detached one
     * by one.
     */
    fun clearListeners() {
        Timber.d("clearListeners, listeners: $onAuthStepListeners")

        onAuthStepListeners.clear()
    }

    fun detachAuthenticationListener(listener: AuthenticationListener) {
        Timber.d("detachAuthenticationListener, listener: $listener, listeners: $authenticationListeners")

        authenticationListeners.remove(listener)
    }

    fun removeOnAuthenticationStepListener(listener: OnAuthenticationStepListener) {
        Timber.d("removeOnAuthenticationStepListener, listener: $listener, listeners: $onAuthStepListeners")

        onAuthStepListeners.remove(listener)
    }

    /**
     * How many args are needed depends on the current credential type. Login reads args[0], and
     * PasswordWithUsername reads args[0] as login and args[1] as password, so ["jan", "pw"] yields
     * login "jan" and password "pw". Every other type, and a null current step, reads args[0] as
     * the password. An empty array throws before any request is sent.
     */
    fun submitCurrentAuthenticationStep(args: Array<String>) {
        // Only the number of credentials is logged, never their values
        Timber.d("submitCurrentAuthenticationStep, args count: ${args.size}")

        val request = AuthenticateClientRequest()
        // Without any step event, these three fields are sent as null.
        request.authenticationId = currentAuthStep?.authenticationId
        request.step = currentAuthStep?.step
        request.credentialType = currentAuthStep?.authenticationCredentialType

        when (currentAuthStep?.authenticationCredentialType) {
            AuthenticationCredentialType.Login -> {
                request.login = args[0]
            }
            AuthenticationCredentialType.PasswordWithUsername -> {
                request.login = args[0]
                request.password = args[1]
            }
            else -> {
                request.password = args[0]
            }
        }

        // Only the failure callback reaches listeners. It reports a generic Error to step
        // listeners alone, without notifying authentication listeners and without rewinding the
        // current step.
        clientOperationService.authenticate(
            request,
            { Timber.d("Authentication request sent") },
            { t ->
                for (listener in onAuthStepListeners) {
                    listener.onAuthenticationError(IntegrationRequestStatus.Error)
                }
            }
        )
    }
}
