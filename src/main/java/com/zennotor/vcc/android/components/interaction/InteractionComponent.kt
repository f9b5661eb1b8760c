/*
 * The interaction as the initializing and main screens start it (PelvitorInteractionComponent):
 * the session's start, its resources, steps and errors, the user interactors, and whether the
 * notice shows on exit.
 */
package com.zennotor.vcc.android.components.interaction

import com.zennotor.vcc.android.components.initializing.callbacks.InitializingErrorListener
import com.zennotor.vcc.android.components.initializing.callbacks.VccResourcesListener
import com.zennotor.vcc.android.components.initializing.viewcontrol.InitializationStepListener
import com.zennotor.vcc.android.components.navigation.UserInteractorProvider
import com.zennotor.vcc.android.rest.InteractionType

interface InteractionComponent : UserInteractorProvider {
    fun addResourcesDownloadedListener(listener: VccResourcesListener)
    fun attachInitializationStepListener(listener: InitializationStepListener)
    fun attachInitializingErrorListener(listener: InitializingErrorListener)
    fun detachInitializationStepListener(listener: InitializationStepListener)
    fun detachInitializingErrorListener(listener: InitializingErrorListener)
    fun hasInitializationStarted(): Boolean
    fun initializeSession(interactionType: InteractionType)
    fun removeResourcesDownloadedListener(listener: VccResourcesListener)
    fun shouldShowInteractionNotificationOnExit(): Boolean
}
