/*
 * Defers completeCallback until the returned lambda is invoked.
 */
package com.sc.feature_authentication.ui.login

private fun biometricExceptionCompletePrimary(
    completeCallback: suspend () -> Unit
): suspend () -> Unit = {
    completeCallback()
}
