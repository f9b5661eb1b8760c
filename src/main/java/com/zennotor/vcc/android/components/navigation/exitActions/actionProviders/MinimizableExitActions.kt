/*
 * Exit actions for the minimizable variant: leaving a CC session closes Pelvitor through the
 * application navigator instead of ending the interaction. The NoWaiting exit can offer a return
 * to banking when configured.
 */
package com.zennotor.vcc.android.components.navigation.exitActions.actionProviders

import javax.inject.Inject
import io.reactivex.schedulers.Schedulers
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.components.initializing.flowcontrol.session.SessionTerminator
import com.zennotor.vcc.android.components.interaction.closing.InteractionTerminator
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorGetter
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.interaction.IInteractionObject

class MinimizableExitActions @Inject constructor(
    navigatorProvider: InteractionNavigatorProvider,
    applicationNavigatorGetter: ApplicationNavigatorGetter,
    interactionTerminator: InteractionTerminator,
    private val interactionObject: IInteractionObject,
    sessionTerminator: SessionTerminator,
    private val applicationConfigurationProvider: IClientApplicationConfigurationProvider
) : BaseExitActionsProvider(navigatorProvider, applicationNavigatorGetter, interactionTerminator, sessionTerminator) {

    /**
     * Only an uninitialized interaction has its session terminated; the call runs on the io
     * scheduler and is not awaited, so closePelvitor in exitCC starts without waiting for it.
     */
    private fun terminateSessionIfNotNeeded() {
        if (!interactionObject.isInitialized) {
            sessionTerminator.terminateSession().subscribeOn(Schedulers.io()).subscribeWithDefaults()
        }
    }

    override fun exitAVWithCC() {
        getApplicationNavigator().closePelvitor()
    }

    override fun exitCC() {
        terminateSessionIfNotNeeded()
        getApplicationNavigator().closePelvitor()
    }

    override fun exitNWC() {
        // When the return-to-banking option is on, the user may choose to disconnect or close
        // Pelvitor; otherwise the choice is only to disconnect or cancel.
        if (applicationConfigurationProvider.getShowOptionReturnToBanking()) {
            callUserDisconnectOrCloseDecision()
        } else {
            callUserDisconnectDecision()
        }
    }
}
