/*
 * The login journey's node stages the listeners act on. The tree holds no stage names, so a
 * stage's value is its entry name.
 */
package com.sc.feature_authentication.nodelistener

enum class BraleDexStage {
    LOGIN_CREDENTIALS,
    LOGIN_INVALID_CREDENTIALS,
    USER_LOCKED,
    PASSWORD_RETRY,
    PASSWORD_VALIDATION_ERROR,
    PASSWORD_NEW_PASSWORD_HISTORY_ERROR,
    BIO_CHOICE,
    BIO_DEVICE_UUID,
    BIO_LOGIN,
    BIO_REGISTRATION_SUCCESS,
    BIO_DE_REGISTRATION_SUCCESS,
    BIOMETRIC_REGISTRATION_CLIENT_ERROR_STAGE,
    BIOMETRIC_REGISTRATION_SERVER_ERROR_STAGE,
    BIOMETRIC_REGISTRATION_UNSUPPORTED_STAGE,
    BIOMETRIC_REGISTRATION_EXCEED_MAX_LIMITATION,
    CANCEL_OPERATION;

    val value: String get() = name
}
