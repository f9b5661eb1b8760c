/*
 * Where the onboarding's login step (UOBLoginScreen) stands: nothing asked yet, the login running,
 * done, or failed with the error its pop-ups show. OnBoardingViewModel.usernameValidated holds it.
 */
package com.sc.feature_authentication.ui.onboarding.login

import errors.LoginError

sealed class LoginState {
    object Idle : LoginState()
    object Loading : LoginState()
    object Success : LoginState()
    data class Error(val error: LoginError) : LoginState()
}
