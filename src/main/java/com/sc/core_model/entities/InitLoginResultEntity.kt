/*
 * Holds the nullable nonce, session ID and e2e RSA exponent and modulus from starting a login.
 */
package com.sc.core_model.entities

data class InitLoginResultEntity(
    val securityNonce: String?,
    val sessionId: String?,
    val e2eRsaExponent: String?,
    val e2eRsaModulus: String?,
)
