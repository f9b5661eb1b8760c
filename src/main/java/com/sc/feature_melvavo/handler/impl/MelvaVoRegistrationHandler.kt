/*
 * Runs the registration stage. It logs, starts tracking only when the capability checker reports
 * support, and then opens the mobile-key registration introduction with state REGISTER. The
 * navigator call is wrapped in a suspending coroutine, so the handler waits until the navigator's
 * callback returns a back-event string. The handler finishes only when that string matches one
 * looked-up value.
 */
package com.sc.feature_melvavo.handler.impl

import com.sc.connectivity.authentication.RegistrationState
import com.sc.core_logger.Logger
import com.sc.feature_melvavo.handler.AbstractMelvaVoHandler
import com.sc.feature_melvavo.handler.MelvaVoStage
import com.sc.feature_melvavo.ui.registration.ActiveMelvaVoViewModel
import crypto.StringLookup
import app.ui.callbacks.RegistrationActions
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import app.minevo.MelvaVoCallback
import app.minevo.MelvaVoContext
import events.SoftTokenEvent
import app.storage.AutoStepUpPolicy
import storage.SecureStorage

class MelvaVoRegistrationHandler(
    private val capabilityChecker: AutoStepUpPolicy,
    private val analyticsTracker: SecureStorage,
    private val flowNavigator: RegistrationActions
) : AbstractMelvaVoHandler<SoftTokenEvent, ActiveMelvaVoViewModel, Any, MelvaVoCallback>() {
    override fun getStage(): MelvaVoStage {
        return MelvaVoStage.ST_REGISTRATION
    }

    override suspend fun setCurrentContext(context: MelvaVoContext<SoftTokenEvent, ActiveMelvaVoViewModel, Any, MelvaVoCallback>) {
        super.setCurrentContext(context)

        Logger.debug(StringLookup.lookup(33779))
        Logger.debug(StringLookup.lookup(33780))

        // A registration left in secure storage is cleared first; in both cases the flow continues
        // to the introduction.
        if (capabilityChecker.hasRegistrationData()) {
            Logger.debug(StringLookup.lookup(33781))
            analyticsTracker.clear()
        }
        goToMobileKeyRegistrationIntroduction(context, RegistrationState.REGISTER)
    }

    private suspend fun goToMobileKeyRegistrationIntroduction(
        context: MelvaVoContext<SoftTokenEvent, ActiveMelvaVoViewModel, Any, MelvaVoCallback>,
        state: RegistrationState
    ) {
        Logger.debug(StringLookup.lookup(33783))

        // Loading is hidden before suspending, because the handler then waits on user navigation
        // with no progress shown.
        context.viewModel.hideLoading()
        // Resumes with the string the navigator passes to its callback; the contact comes from the
        // context input.
        val backEvent = suspendCancellableCoroutine<String> { continuation ->
            flowNavigator.handleRegistrationState(
                context.input.tenantId,
                state,
            ) { backEvent ->
                continuation.resume(backEvent)
            }
        }
        // Any other back-event string returns without finishing and without moving to another
        // stage.
        if (backEvent == StringLookup.lookup(33784)) {
            finishHandling(currentContext)
        }
    }
}
