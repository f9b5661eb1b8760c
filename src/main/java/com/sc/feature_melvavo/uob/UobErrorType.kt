/*
 * The stages of UobPinRegistrationManager's registration chain that can report a UobError.
 */
package com.sc.feature_melvavo.uob

enum class UobErrorType {
    DEVICE_REGISTRATION,
    OAUTH_TOKEN,
    INIT_SOFT_TOKEN_REGISTRATION,
    SERVER_REGISTRATION,
    LICENSE,
    DEVICE,
    ACTIVATION,
    MOBILE_KEY_SDK_ERROR
}
