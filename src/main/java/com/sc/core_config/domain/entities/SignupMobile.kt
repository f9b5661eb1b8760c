/*
 * Serializable trio of strings; with no defaults, all three must be present when decoded.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class SignupMobile(
    val countryCode: String,
    val mobileNumber: String,
    val verificationCode: String
)
