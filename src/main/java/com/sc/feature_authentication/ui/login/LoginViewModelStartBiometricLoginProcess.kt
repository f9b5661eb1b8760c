/*
 * Prepares the view model for a biometric login and then hands control to its signal handler. The
 * biometric auto-prompt flag is cleared, the state is set to loading, the alternative screen is
 * reset to idle and an analytics event is logged, then a biometric prompt still pending is
 * cancelled and the handler is reset and submitted. A LoginException thrown along the way hides both the login and biometric views and
 * is only logged.
 */
package com.sc.feature_authentication.ui.login

import androidx.fragment.app.Fragment

import com.sc.core_logger.Logger
import com.sc.feature_authentication.ui.login.handler.LoginException
import com.sc.feature_authentication.ui.login.state.LoginState
import com.sc.feature_melvavo.ui.outOfBand.alternative.login.ScreenState

import eqwhbtf.an_2

internal suspend fun startBiometricLoginProcess(
    viewModel: LoginViewModel,
    isBiometricLogin: Boolean,
    fragment: Fragment,
    isBiometricRegister: Boolean
) {
  // The same value always becomes loginType, and becomes biometricLoginType only when
  // isBiometricLogin is true.
  val loginType = an_2.a(46829)
  try {
    if (isBiometricLogin) {
      viewModel.loginFlowType = loginType
    }
    viewModel.showBiometricPrompt.value = false
    viewModel.updateState(LoginState.Loading, true, true)
    viewModel.alternative2FAViewModel.screenState.value = ScreenState.IdleState
    viewModel.flagsProvider.logCustomEvent(an_2.a(46830), emptyMap())
    Logger.debug(an_2.a(46831))
    viewModel.loginFlowType = loginType
    // Both unsubscribe and reset complete before start is called with the flags, view model and
    // fragment.
    viewModel.biometricBehavior.biometricPromptManager.prompt?.cancelAuthentication()
    viewModel.signalHandler.reset()
    viewModel.signalHandler.submit(
        isBiometricLogin,
        viewModel,
        fragment,
        isBiometricRegister
    )
  } catch (exception: LoginException) {
    // Only LoginException is caught; any other exception reaches the caller, possibly after the
    // loading state has already been set.
    viewModel.shouldShowLogin.value = false
    viewModel.shouldShowBiometric.value = false
    val message = exception.message
    Logger.debug(an_2.a(46832) + message)
  }
}
