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
        service.trackFinished()
        return Unit
    }

    override suspend fun cancel(e: Exception?) {
        // Base cancellation runs first, receiving the exception, which may be null; the service is
        // cancelled afterwards.
        super.cancel(e)
        service.cancel()
    }

    /**
     * Only records the dismissal with the service; the base implementation is not invoked here.
     */
    override fun onMelvaVoDismissed() {
        service.trackMelvaVoDismissed()
    }

    override fun onAlternateLoginStarted() {
        super.onAlternateLoginStarted()
        service.trackAlternateLoginStarted()
    }

    override fun onStepUpRequired() {
        super.onStepUpRequired()
        service.trackStepUpRequired()
    }

    override fun onAutoStepUpSkipped() {
        super.onAutoStepUpSkipped()
        service.trackAutoStepUpSkipped()
    }

    override fun onMobileKeyDeclined() {
        super.onMobileKeyDeclined()
        service.trackMobileKeyDeclined()
    }
}
