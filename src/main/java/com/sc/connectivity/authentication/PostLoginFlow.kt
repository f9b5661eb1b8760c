/*
 * The soft-token step that follows a login, as app.melvavo.MelvaVoRegistrationManager picks it
 * and ActiveMelvaVoCheckHandler branches on it.
 */
package com.sc.connectivity.authentication

enum class PostLoginFlow {
    BCP_MODE,
    REGISTRATION_INTRODUCTION,
    CLEAR_SESSION,
    ACTIVATION_ST,
    PRIMARY_DEVICE_CHECKS,
    RE_REGISTRATION_CHECKS
}
