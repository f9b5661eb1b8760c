/*
 * Exit actions for the non-minimizable variant: the AV with CC and NoWaiting exits ask the user
 * whether to disconnect, while a CC exit forces the client closed at once. None of the three
 * overrides closes Pelvitor directly.
 */
package com.zennotor.vcc.android.components.navigation.exitActions.actionProviders

import javax.inject.Inject
import com.zennotor.vcc.android.components.initializing.flowcontrol.session.SessionTerminator
import com.zennotor.vcc.android.components.interaction.closing.InteractionTerminator
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorGetter

class NonMinimizableExitActions @Inject constructor(
    interactionNavigatorProvider: InteractionNavigatorProvider,
    applicationNavigatorGetter: ApplicationNavigatorGetter,
    interactionTerminator: InteractionTerminator,
    sessionTerminator: SessionTerminator
) : BaseExitActionsProvider(interactionNavigatorProvider, applicationNavigatorGetter, interactionTerminator, sessionTerminator) {

    override fun exitAVWithCC() {
        callUserDisconnectDecision()
    }

    override fun exitCC() {
        // No prompt is shown here, unlike the other two exits in this class.
        interactionTerminator.closeClientForced()
    }

    override fun exitNWC() {
        callUserDisconnectDecision()
    }
}
