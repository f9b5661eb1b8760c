/*
 * Defers doNextHandler until the returned lambda is invoked.
 */
package com.sc.feature_authentication.ui.login

private fun generalBiometricErrorSecondary(
    doNextHandler: suspend () -> Unit
): suspend () -> Unit = {
    doNextHandler()
}
