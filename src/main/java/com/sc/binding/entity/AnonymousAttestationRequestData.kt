/*
 * Wraps an attestation request as attributes, with a type string defaulting from lookup.
 */
package com.sc.binding.entity

import crypto.StringLookup

data class AnonymousAttestationRequestData(
    val attributes: AnonymousAttestationRequest,
    val type: String = StringLookup.get(1381)
)
