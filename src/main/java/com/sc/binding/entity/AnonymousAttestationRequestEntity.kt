/*
 * Turns an attestation request into a nested map: the request fields and the configured
 * attestation value sit under looked-up keys beside a type entry, and that map is wrapped
 * under one more looked-up key.
 */
package com.sc.binding.entity

import com.sc.binding.initializer.SDKConfigManager
import crypto.StringLookup

data class AnonymousAttestationRequestEntity(
    val data: AnonymousAttestationRequestData
) {
    /**
     * attestationValue is read from SDKConfigManager.config on every call, not when the entity is
     * built.
     */
    fun toAnonymousAttestationRequestMap(): Map<String, Any> = with(data.attributes) {
        mapOf(
            StringLookup.get(35957) to mapOf(
                StringLookup.get(35954) to mapOf(
                    StringLookup.get(35946) to country,
                    StringLookup.get(35947) to deviceId,
                    StringLookup.get(35948) to mac,
                    StringLookup.get(35949) to publicKey,
                    StringLookup.get(35950) to challenge,
                    StringLookup.get(35951) to operation,
                    StringLookup.get(35952) to appOrigin,
                    StringLookup.get(35953) to SDKConfigManager.config.attestationValue
                ),
                StringLookup.get(35955) to StringLookup.get(35956)
            )
        )
    }
}
