/*
 * Wraps a LoginViewModel so its processAuthenticated call can be passed anywhere a no-argument
 * suspend function is expected.
 */
package com.sc.feature_authentication.ui.login

/** Adapter for [LoginViewModel.processAuthenticated] that can be passed as a suspend lambda. */
private class ProcessAuthenticatedRef(private val receiver: LoginViewModel) : suspend () -> Unit {
  /** Delegates to [LoginViewModel.processAuthenticated]. */
  override suspend fun invoke() {
    receiver.processAuthenticated()
  }
}
