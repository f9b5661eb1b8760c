/*
 * Immutable holder of RSA exponent, modulus, encryption flags, nonce and key alias for one id.
 */
package com.sc.core_model.entities

data class GlobalLinkCryptoInfoEntity(
    val id: String,
    val rsaEncEnabled: Boolean,
    val userIdHashRequired: Boolean,
    val exponent: String,
    val modulus: String,
    val securityNonce: String,
    val keyAlias: String
)
