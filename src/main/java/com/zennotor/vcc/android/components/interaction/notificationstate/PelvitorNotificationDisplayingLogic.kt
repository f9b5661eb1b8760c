/*
 * Decides whether the interaction notification stays visible when the user leaves, by combining
 * the client configuration, the session mode, the interaction type and its current state.
 */
package com.zennotor.vcc.android.components.interaction.notificationstate

import javax.inject.Inject
import javax.inject.Singleton
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider
import com.zennotor.vcc.android.interaction.objectcontrol.interactionstate.InteractionStateProvider
import com.zennotor.vcc.android.interaction.objectcontrol.interactiontype.InteractionTypeProvider
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.interaction.InteractionObjectState

/**
 * Every call reads the providers afresh, so the answer reflects the state at the moment of exit
 * rather than a cached value.
 */
@Singleton
class PelvitorNotificationDisplayingLogic @Inject constructor(
    private val applicationConfigurationProvider: IClientApplicationConfigurationProvider,
    private val interactionStateProvider: InteractionStateProvider,
    private val interactionTypeProvider: InteractionTypeProvider,
    private val sessionProvider: SessionProvider): NotificationDisplayingLogic {

    /**
     * The notification should be shown on exit in these situations:
     *
     * 1. Continuous chat is disabled and session mode is not NoWaiting
     * 2. Communication type is not Chat and communication is connected (Initialized or OnCall)
     * Otherwise it should be hidden.
     */
    override fun shouldInteractionNotificationBeDisplayedOnExit(): Boolean {

        // Evaluated with short-circuit ||: when continuous chat is off and the mode is not
        // NoWaiting, the type and state are never read. Example: continuous chat on, type Video,
        // state OnCall gives false || (true && true) = true; the same with type Chat gives false
        // whatever the state.
        return (!applicationConfigurationProvider.isContinuousChatEnabled() &&
                sessionProvider.sessionMode != SessionProvider.SessionMode.NoWaiting) ||
                (interactionTypeProvider.type != InteractionType.Chat &&
                        (interactionStateProvider.state == InteractionObjectState.Initialized
                                || interactionStateProvider.state == InteractionObjectState.OnCall))
    }

}
