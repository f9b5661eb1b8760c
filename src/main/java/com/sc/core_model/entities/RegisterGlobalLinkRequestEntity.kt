/*
 * Immutable value holding a user's credentials, a nonce and a key alias together.
 */
package com.sc.core_model.entities

data class RegisterGlobalLinkRequestEntity(
    val id: String,
    val userName: String,
    val password: String,
    val securityNonce: String,
    val keyAlias: String
)
