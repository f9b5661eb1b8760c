/*
 * Plain holder for a pre-login result; every string defaults to null and remaining_days to zero,
 * so a caller may build it from any subset of fields.
 */
package com.sc.core_model.entities

data class PreLoginResultEntity(
    val hashedUserId: String? = null,
    val userId: String? = null,
    val securityNonce: String? = null,
    val remaining_days: Int = 0,
    val identifier: String? = null,
    val encryptedPassword: String? = null,
    val status : String? = null,
    val key : String? = null,
    val updatedBy : String? = null,
    val createdBy : String? = null,
    val createdDate : String? = null,
    val updatedDate : String? = null
)
