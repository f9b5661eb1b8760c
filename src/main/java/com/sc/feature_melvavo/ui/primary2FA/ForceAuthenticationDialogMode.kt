package com.sc.feature_melvavo.ui.primary2FA

// The step ForceAuthenticationDialog shows: the error sheet (Default) or the logout confirmation.
enum class ForceAuthenticationDialogMode {
    Default,
    Confirm,
}
