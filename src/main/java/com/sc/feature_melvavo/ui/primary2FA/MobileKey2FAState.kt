/*
 * The mobile-key 2FA sub-flow's screen states (MobileKey2FAStatusScreens draws one per state; None
 * draws nothing). The SDK and OAuth error states carry the message their dialog shows, set just
 * before the state is posted.
 */
package com.sc.feature_melvavo.ui.primary2FA

enum class MobileKey2FAState {
    None,
    ClearSession,
    MelvaVoSDKError,
    AccountLocked,
    ReInstallRegistration,
    ReRegistrationNotNow,
    STGenericError,
    AutoStepUpSDKError,
    AutoStepUpOauthError,
    ActivateMobileDialog,
    ActivateFailedScreen,
    ActivateEnableAlreadyDialog;

    var message: String? = null
}
