/*
 * Bundles network diagnostic results with the list of detected technical problems into one
 * data-class value.
 */
package com.zennotor.vcc.android.components.initializing.technicalverification

import com.zennotor.vcc.shared.interaction.NetworkDiagnosticResults
import com.zennotor.vcc.shared.interaction.TechnicalProblem

data class TechnicalVerificationResults(val networkDiagnosticResults: NetworkDiagnosticResults, val technicalProblems: List<TechnicalProblem>)
