/*
 * The biometric dialogs BiometricBehavior.showRegistrationState is asked to show. Subclasses
 * (HKBiometricBehavior) pick the dialog by ordinal, so the order of the entries matters; None and
 * Unused only hold ordinals 0 and 6, which no dialog uses.
 */
package com.sc.feature_authentication.ui.login

enum class BiometricRegistrationState {
    None,
    PromptBiometricDisclaimer,
    PromptEnablingBiometricsTNC,
    BiometricOTPSuspend,
    BiometricsRegistrationSuccessPrompt,
    LoginBeforeEnablingBiometrics,
    Unused,
    BioMaximumNumberDevicesError,
    GeneralBiometricError,
    PromptDisablingBiometricsConfirmation,
    BioLoginClientError,
    NoBioDeviceRegisteredError,
    DeviceBiometricsChangedPrompt,
}
