/*
 * Exposes session initialization and its listener registration by forwarding each call to the
 * injected initializing component. User interactor lookups are delegated wholesale to the injected
 * provider through Kotlin interface delegation. The exit-notification decision comes from the
 * notification displaying logic. The class holds no state of its own, so listener bookkeeping and
 * initialization progress live entirely in the initializing component.
 */
package com.zennotor.vcc.android.components.interaction

import javax.inject.Inject
import javax.inject.Singleton
import com.zennotor.vcc.android.components.initializing.InitializingComponent
import com.zennotor.vcc.android.components.initializing.callbacks.InitializingErrorListener
import com.zennotor.vcc.android.components.initializing.callbacks.VccResourcesListener
import com.zennotor.vcc.android.components.initializing.viewcontrol.InitializationStepListener
import com.zennotor.vcc.android.components.interaction.notificationstate.NotificationDisplayingLogic
import com.zennotor.vcc.android.components.navigation.InitializationUserInteractor
import com.zennotor.vcc.android.components.navigation.UserInteractorProvider
import com.zennotor.vcc.android.components.navigation.UserPermissionsInteractor
import com.zennotor.vcc.android.rest.InteractionType

/**
 * Singleton scope means every injection point shares this instance and therefore the same
 * initializing component with its registered listeners.
 */
@Singleton
class PelvitorInteractionComponent @Inject constructor(
    private val initializingComponent: InitializingComponent,
    userInteractorProvider: UserInteractorProvider,
    private val notificationDisplayingLogic: NotificationDisplayingLogic,
    ) :
    InteractionComponent,
    UserInteractorProvider by userInteractorProvider {
    /**
     * The interface's add/remove naming maps onto the initializing component's attach/detach of
     * the VCC resources listener.
     */
    override fun addResourcesDownloadedListener(listener: VccResourcesListener) {
        this.initializingComponent.attachVccResourcesListener(listener)
    }

    override fun attachInitializationStepListener(listener: InitializationStepListener) {
        this.initializingComponent.attachInitializationStepListener(listener)
    }

    override fun attachInitializingErrorListener(listener: InitializingErrorListener) {
        this.initializingComponent.attachInitializingErrorListener(listener)
    }

    override fun detachInitializationStepListener(listener: InitializationStepListener) {
        this.initializingComponent.detachInitializationStepListener(listener)
    }

    override fun detachInitializingErrorListener(listener: InitializingErrorListener) {
        this.initializingComponent.detachInitializingErrorListener(listener)
    }

    /**
     * Answers directly from the initializing component, so the result reflects that component's
     * state at call time rather than anything cached here.
     */
    override fun hasInitializationStarted() = this.initializingComponent.hasInitializationStarted()

    /**
     * Only forwards the interaction type; listeners attached through this class see whatever the
     * initializing component reports once it starts.
     */
    override fun initializeSession(interactionType: InteractionType) {
        this.initializingComponent.initializeSession(interactionType)
    }

    /**
     * Pass the same listener instance that was given to addResourcesDownloadedListener so the
     * detach can match it.
     */
    override fun removeResourcesDownloadedListener(listener: VccResourcesListener) {
        this.initializingComponent.detachVccResourcesListener(listener)
    }

    /**
     * Expression body returns the notification logic's answer unchanged.
     */
    override fun shouldShowInteractionNotificationOnExit() =
        this.notificationDisplayingLogic.shouldInteractionNotificationBeDisplayedOnExit()
}
