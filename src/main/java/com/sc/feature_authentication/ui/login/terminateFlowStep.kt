/*
 * Defers terminateFlowCallback until the returned lambda is invoked.
 */
package com.sc.feature_authentication.ui.login

private fun BiometricBehavior.terminateFlowStep(
    terminateFlowCallback: suspend () -> Unit
): suspend () -> Unit = {
    terminateFlowCallback()
}
