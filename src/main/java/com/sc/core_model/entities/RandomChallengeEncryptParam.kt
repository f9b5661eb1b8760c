/*
 * Carries a Base64 challenge together with a modulus and exponent.
 */
package com.sc.core_model.entities

data class RandomChallengeEncryptParam(
    val base64Challenge: String,
    val modulus: String,
    val exponent: String
)
