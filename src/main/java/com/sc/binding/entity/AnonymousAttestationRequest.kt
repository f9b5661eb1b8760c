/*
 * Holds the attestation request fields; operation defaults to a looked-up string when no value is
 * passed.
 */
package com.sc.binding.entity

import crypto.StringLookup

data class AnonymousAttestationRequest(
    val country: String,
    val deviceId: String,
    val mac: String,
    val publicKey: String,
    val challenge: String,
    val operation: String = StringLookup.get(35070),
    val appOrigin: String
)
