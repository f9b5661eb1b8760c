/*
 * Defers the soft-token state change by storing it as the model's pending route, then suspends in
 * a new coroutine until the redirection signal arrives and resumes authentication.
 */
package com.sc.feature_authentication.ui.login

import androidx.lifecycle.viewModelScope
import com.sc.feature_authentication.ui.login.handler.LoginSignal
import com.sc.feature_authentication.ui.login.state.LoginState
import kotlinx.coroutines.launch

/** Sets a pending soft-token route and resumes authentication once the redirection signal arrives. */
private class MelvaVoFlowLaunchAction(private val model: LoginViewModel) : Function0<Unit> {
  /**
   * Sets a pending route that moves the login to [LoginState.MelvaVoFlow], then waits for
   * [LoginSignal.RELEASETOGGLE_REDIRECTION] before calling [LoginViewModel.processAuthenticated].
   */
  override fun invoke() {
    model.pendingRoute.value = { model.updateState(LoginState.MelvaVoFlow, true, true) }
    // The wait runs in viewModelScope, so it is dropped if the view model is cleared before the
    // signal arrives.
    model.viewModelScope.launch {
      model.newUserSignalHandler.wait(LoginSignal.RELEASETOGGLE_REDIRECTION)
      model.processAuthenticated()
    }
  }
}
