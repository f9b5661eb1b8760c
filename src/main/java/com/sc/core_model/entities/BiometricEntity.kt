/*
 * Holds nullable biometric record fields: identifiers, status, nonce, key, and creating and
 * updating users.
 */
package com.sc.core_model.entities

data class BiometricEntity(
    val identifier: String?,
    val userId: String?,
    val status: String?,
    val securityNonce: String?,
    val key: String?,
    val createdBy: String?,
    val updatedBy: String?,
)
