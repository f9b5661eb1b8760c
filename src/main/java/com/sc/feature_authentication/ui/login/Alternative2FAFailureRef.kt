/*
 * Turns a LoginViewModel into an exception callback, so alternative 2FA failures reach the same
 * listener as other login errors.
 */
package com.sc.feature_authentication.ui.login

/** Adapter that forwards alternative 2FA failures to the login listener of a [LoginViewModel]. */
private class Alternative2FAFailureRef(private val receiver: LoginViewModel) : (Exception) -> Unit {
  /** Forwards [e] to [LoginViewModel.loginListener]. */
  override fun invoke(e: Exception) {
    receiver.loginListener.onException(e)
  }
}
