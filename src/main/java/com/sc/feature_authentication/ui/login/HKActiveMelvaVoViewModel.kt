/*
 * Extends the soft-token activation view model so that each lifecycle outcome is also reported to
 * an HkSoftTokenService. Most overrides run the base behaviour first and then notify the service.
 * Completion and dismissal are reported to the service only.
 */
package com.sc.feature_authentication.ui.login

import com.sc.feature_melvavo.ui.registration.ActiveMelvaVoViewModel
import tracking.HkSoftTokenService

class HKActiveMelvaVoViewModel(
    val service: HkSoftTokenService
) : ActiveMelvaVoViewModel() {

    /**
     * Always returns a non-null Unit after the completion has been recorded.
     */
    override fun onFinished(): Unit? {
        service.allDone()
        return Unit
    }

    override suspend fun onError(e: Exception?) {
        // The base error handling runs first, receiving the exception, which may be null; the
        // service is cancelled afterwards.
        super.onError(e)
        service.cancel()
    }

    /**
     * Only records the dismissal with the service; the base implementation is not invoked here.
     */
    override fun onMelvaVoDismissed() {
        service.onLoginDismissed()
    }

    override fun onAlternateLoginStarted() {
        super.onAlternateLoginStarted()
        service.onOtpRequested()
    }

    override fun onStepUpRequired() {
        super.onStepUpRequired()
        service.onForceLogout()
    }

    override fun onAutoStepUpSkipped() {
        super.onAutoStepUpSkipped()
        service.onCancelled()
    }

    override fun onMobileKeyDeclined() {
        super.onMobileKeyDeclined()
        service.onLogout()
    }
}
