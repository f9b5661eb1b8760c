/*
 * Handles the alternate-device 2FA login stage. Setting the context shows a dialog hosting
 * Alternative2FAScreen and suspends until the user continues or cancels. Continue hands off to the
 * auto step-up stage. Cancel logs an error on the view model and passes null as the next stage. In
 * both cases the dialog is notified of its dismissal before doNextHandler is called.
 */
package com.sc.feature_melvavo.handler.impl

import app.config5.CommonConfigProvider
import app.minevo.MelvaVoCallback
import app.minevo.MelvaVoContext
import com.sc.core_logger.Logger
import com.sc.feature_melvavo.handler.AbstractMelvaVoHandler
import com.sc.feature_melvavo.handler.MelvaVoStage
import com.sc.feature_melvavo.ui.outOfBand.alternative.login.Alternative2FAScreen
import com.sc.feature_melvavo.ui.registration.ActiveMelvaVoViewModel
import com.sc.ui_components.dialog.DialogManager
import crypto.StringLookup
import dialog.DialogConfig
import events.SoftTokenEvent
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class MelvaVoAlternateDeviceLoginAuthenticationHandler(
    private val dialogs: DialogManager,
    private val deviceProvider: CommonConfigProvider,
) : AbstractMelvaVoHandler<SoftTokenEvent, ActiveMelvaVoViewModel, Any, MelvaVoCallback>() {

    override suspend fun setCurrentContext(
        context: MelvaVoContext<SoftTokenEvent, ActiveMelvaVoViewModel, Any, MelvaVoCallback>
    ) {
        super.setCurrentContext(context)
        Logger.debug(StringLookup.lookup(39978))

        // The view model is captured so the dialog content reads alternative2FAViewModel and calls
        // logError on the same context's view model.
        val viewModel = context.viewModel

        // Only the screen's onContinue and onCancel callbacks resume this coroutine, with true and
        // false respectively.
        val confirmed = suspendCancellableCoroutine<Boolean> { cont ->
            dialogs.showWithDefaultCallback(
                DialogConfig(
                    tag = StringLookup.lookup(39979),
                    composeContent = {
                        Alternative2FAScreen(
                            viewModel.alternative2FAViewModel,
                            deviceProvider.brand,
                            onSuccess = { cont.resume(true) },
                            onResetAccount = {
                                viewModel.logError(StringLookup.lookup(44211), null)
                                cont.resume(false)
                            })
                    }
                )

            )
        }
        // Both branches notify the same dismissal name; only the stage given to doNextHandler
        // differs.
        if (confirmed) {
            dialogs.notifyDismissed(StringLookup.lookup(39980))
            doNextHandler(MelvaVoStage.ST_AUTO_STEP_UP, context)
        } else {
            dialogs.notifyDismissed(StringLookup.lookup(39980))
            doNextHandler(null, context)
        }
    }

    override fun getStage() = MelvaVoStage.ST_2FA_LOGIN_PUSH
}
