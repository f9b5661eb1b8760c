/*
 * The states of the login-methods screen, as LoginMethodsViewModel sets them and
 * LoginMethodsScreen draws them: Started (nothing shown), Loading (spinner), and one state per
 * bottom sheet (revoke confirmation, changed device biometrics, registration owned by another user,
 * no enrolled biometrics, unsupported device, revoke on other devices done).
 */
package com.sc.feature_authentication.ui.loginmethods.fragment

sealed class LoginMethodsState {
    object Started : LoginMethodsState()
    object Loading : LoginMethodsState()
    object BiometricRevokeDialog : LoginMethodsState()
    object DeviceBiometricsChangedPrompt : LoginMethodsState()
    object BioRegisteredByAnotherOne : LoginMethodsState()
    object NoEnrolledBiometrics : LoginMethodsState()
    object BioLoginDeviceUnsupportedError : LoginMethodsState()
    object BioRegistrationDeviceUnsupportedError : LoginMethodsState()
    object BIOMETRICRESTOTHERDEVICESUCCESS : LoginMethodsState()
}
