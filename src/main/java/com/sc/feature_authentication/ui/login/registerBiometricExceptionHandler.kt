/*
 * Returns a lambda that passes each exception straight to errorCallback.
 */
package com.sc.feature_authentication.ui.login

private fun registerBiometricExceptionHandler(
    errorCallback: suspend (Exception) -> Unit
): suspend (Exception) -> Unit = { exception ->
    errorCallback(exception)
}
