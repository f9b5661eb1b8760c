/*
 * Declares the contract for starting, restarting and tracking an interaction session and its
 * initialization, and for registering listeners for initialization errors, downloaded resources,
 * initialization steps and server readiness for messaging. Because it extends EventsSubscriber,
 * every implementation also owns its event subscriptions and how they are set up and cleared.
 */
package com.zennotor.vcc.android.components.initializing

import com.zennotor.vcc.android.components.initializing.callbacks.InitializingErrorListener
import com.zennotor.vcc.android.components.initializing.callbacks.ServerReadyForMessagingListener
import com.zennotor.vcc.android.components.initializing.callbacks.VccResourcesListener
import com.zennotor.vcc.android.components.initializing.viewcontrol.InitializationStepListener
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.shared.events.EventsSubscriber

interface InitializingComponent: EventsSubscriber {

    fun hasInitializationStarted(): Boolean

    val isInteractionInitializing: Boolean

    fun initializeInteraction()

    fun restartSession()

    /**
     * Callers that omit forceNewSession get true, so by default a new session is requested rather
     * than an existing one being reused.
     */
    fun initializeSession(interactionType: InteractionType, forceNewSession: Boolean = true)

    fun attachInitializingErrorListener(listener: InitializingErrorListener)

    fun attachVccResourcesListener(listener: VccResourcesListener)

    fun detachInitializingErrorListener(listener: InitializingErrorListener)

    fun detachVccResourcesListener(listener: VccResourcesListener)

    fun attachInitializationStepListener(listener: InitializationStepListener)

    fun detachInitializationStepListener(listener: InitializationStepListener)

    fun attachServerReadyForMessagingListener(listener: ServerReadyForMessagingListener)

    fun detachServerReadyForMessagingListener(listener: ServerReadyForMessagingListener)
}
