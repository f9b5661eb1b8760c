/*
 * Declares what callers use to run the pre-interaction technical check. They can start it as a
 * Single, poll its running and finished flags and stored results, and attach listeners that are
 * told when it completes.
 */
package com.zennotor.vcc.android.components.initializing.technicalverification

import io.reactivex.Single
import com.zennotor.vcc.android.components.initializing.callbacks.TechnicalVerificationListener
import com.zennotor.vcc.shared.interaction.NetworkDiagnosticResults

interface TechnicalVerificationComponent
{
    fun getNetworkDiagnosticResult(): NetworkDiagnosticResults?
    fun isTechnicalVerificationFinished(): Boolean
    fun isTechnicalVerificationRunning(): Boolean
    fun attachNetworkResultsReadyListener(listener: (NetworkDiagnosticResults) -> Unit)
    fun attachTechnicalVerificationListener(listener: TechnicalVerificationListener)
    fun detachTechnicalVerificationListener(listener: TechnicalVerificationListener)
    fun startTechnicalVerification(): Single<TechnicalVerificationResults>
}
