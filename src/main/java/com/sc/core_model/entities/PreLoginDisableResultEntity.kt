/*
 * Result of disabling pre-login (biometric) for a user: the five fields PreLoginDisableMapper copies
 * from the response; all default to null.
 */
package com.sc.core_model.entities

data class PreLoginDisableResultEntity(
    val identifier: String? = null,
    val status: String? = null,
    val securityNonce: String? = null,
    val userId: String? = null,
    val hashedUserId: String? = null
)
