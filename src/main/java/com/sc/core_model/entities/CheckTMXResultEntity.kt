/*
 * Outcome of the device-risk (ThreatMetrix) check at login: whether the login must go on with a
 * digital second factor or with an OTP.
 */
package com.sc.core_model.entities

data class CheckTMXResultEntity(
    val isDigital2FA: Boolean? = null,
    val isOTPRequired: Boolean? = null
)
