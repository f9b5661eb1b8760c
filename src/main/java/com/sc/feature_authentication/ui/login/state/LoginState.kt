/*
 * The login screen's states. An enum: the login-status screen switches on the state's ordinal, and
 * AfterLoginRequestError carries the message its error sheet shows (set just before it is posted).
 */
package com.sc.feature_authentication.ui.login.state

enum class LoginState {
    Unauthenticated,
    Loading,
    Authenticated,
    MelvaVoFlow,
    InvalidCredentialsError,
    LockedAccountError,
    UnauthorizedError,
    GeneralError,
    AfterLoginRequestError,
    LoadUDPFailed,
    LoginOTPSuspended,
    BiometricOTPSuspended,
    GeneralBiometricError,
    BioLoginLockedError,
    NoBioDeviceRegisteredError,
    MaxBioRegistrationError,
    BioRegistrationDeviceUnsupportedError,
    BioHaveRevokedInOtherDevice,
    BiometricReplacePromptByOther,
    BiometricsRegistrationSuccessPrompt,
    PromptEnablingBiometricsTNC;

    var message: String? = null
}
