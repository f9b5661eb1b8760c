/*
 * Declares the contract that drives client initialization: callers register listeners for
 * downloaded settings, text resources and initialization steps, then start a session or an
 * interaction of a given type, optionally forcing a new session.
 */
package com.zennotor.vcc.android.components.initializing.flowcontrol

import io.reactivex.Single
import com.zennotor.vcc.android.components.initializing.callbacks.VccResourcesListener
import com.zennotor.vcc.android.components.initializing.viewcontrol.InitializationStepListener
import com.zennotor.vcc.android.rest.InteractionType

interface InitializingFlowController {

    /**
     * Attach listener for finished settings and text resources synchronization.
     */
    fun addResourcesDownloadedListener(listener: VccResourcesListener): Unit

    /**
     * Counterpart of addResourcesDownloadedListener; pass the same listener instance that was
     * added.
     */
    fun removeResourcesDownloadedListener(listener: VccResourcesListener): Unit

    fun waitForCancellationPossible(): Single<Boolean>

    /**
     * Attach or detach listener for initialization steps.
     */
    fun detachInitializationStepListener(listener: InitializationStepListener): Unit
    fun attachInitializationStepListener(listener: InitializationStepListener): Unit

    fun startInteractionFromChat(startInteractionIfPossible: Boolean = false): Unit

    fun initializeSession(): Unit

    fun startInitialization(interactionType: InteractionType, forceNewSession: Boolean): Unit
}
