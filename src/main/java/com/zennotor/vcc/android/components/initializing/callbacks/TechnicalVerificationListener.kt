/*
 * Told when the technical check before the interaction has finished (with the problems it found and
 * the network results) or has failed.
 */
package com.zennotor.vcc.android.components.initializing.callbacks

import com.zennotor.vcc.shared.interaction.NetworkDiagnosticResults
import com.zennotor.vcc.shared.interaction.TechnicalProblem

interface TechnicalVerificationListener {
    fun onTechnicalVerificationFinished(technicalProblems: List<TechnicalProblem>, networkDiagnosticResults: NetworkDiagnosticResults)
    fun onTechnicalVerificationError(throwable: Throwable)
}
