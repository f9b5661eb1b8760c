/*
 * Binds a LoginViewModel into a plain no-argument function that, when called, switches its login
 * state to the soft-token flow.
 */
package com.sc.feature_authentication.ui.login

import com.sc.feature_authentication.ui.login.state.LoginState

/** Moves the login to [LoginState.MelvaVoFlow] with a single updateState call. */
private class MelvaVoFlowAction(private val model: LoginViewModel) : Function0<Unit> {
  override fun invoke() {
    model.updateState(LoginState.MelvaVoFlow, true, true)
  }
}
